// Stand-in for NewbieGuide's controller (com.app.hubert.guide, not served here): lays each page's layout in
// a dimmed full-screen frame over the activity's content, one page after another; a guide that is not
// "always show" is shown once per label (remembered in SharedPreferences). Highlights are not cut out.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private static final String PREFS = "NewbieGuide";
    private final Builder builder;
    private final SharedPreferences prefs;
    private FrameLayout current;
    private int index = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Shows the first page, unless this label was shown before and the guide is not "always show". */
    public void show() {
        if (!builder.alwaysShow && prefs.getBoolean(builder.label, false)) {
            return;
        }
        if (builder.guidePages.isEmpty()) {
            return;
        }
        prefs.edit().putBoolean(builder.label, true).apply();
        index = -1;
        showNextPage();
    }

    /** Shows the next page, or removes the guide after the last one. */
    public void showNextPage() {
        removeCurrent();
        index++;
        if (index >= builder.guidePages.size()) {
            return;
        }
        GuidePage page = builder.guidePages.get(index);
        ViewGroup parent = builder.activity.findViewById(android.R.id.content);
        FrameLayout frame = new FrameLayout(builder.activity);
        frame.setBackgroundColor(page.getBackgroundColor() != 0 ? page.getBackgroundColor() : Color.argb(178, 0, 0, 0));
        frame.setClickable(true);
        if (page.isEverywhereCancelable()) {
            frame.setOnClickListener(v -> showNextPage());
        }
        if (page.getLayoutResId() != 0) {
            View view = LayoutInflater.from(builder.activity).inflate(page.getLayoutResId(), frame, false);
            frame.addView(view);
            int[] ids = page.getClickToDismissIds();
            if (ids != null) {
                for (int id : ids) {
                    View target = view.findViewById(id);
                    if (target != null) {
                        target.setOnClickListener(v -> showNextPage());
                    }
                }
            }
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
            }
        }
        parent.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        current = frame;
    }

    /** Removes the guide now. */
    public void remove() {
        removeCurrent();
        index = builder.guidePages.size();
    }

    /** Forgets that the guide with this label was shown, so it shows again. */
    public void resetLabel(String label) {
        prefs.edit().remove(label).apply();
    }

    private void removeCurrent() {
        if (current != null && current.getParent() instanceof ViewGroup) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }
}
