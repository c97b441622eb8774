// Stand-in for NewbieGuide's controller (com.app.hubert.guide, not served here): lays each page's layout in
// a dimmed full-screen frame over the activity's content, one page after another; a guide that is not
// "always show" is shown once per label (remembered in SharedPreferences). The dimming is drawn around each of
// the page's highlights, rectangles on the screen: a view's area with its padding, or a given RectF.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightRectF;
import com.app.hubert.guide.model.HighlightView;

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
        FrameLayout frame = new Mask(builder.activity, page, page.getBackgroundColor() != 0 ? page.getBackgroundColor() : Color.argb(178, 0, 0, 0));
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

    /** A page's frame: dims everything but the page's highlights, then draws the page's layout. */
    private static final class Mask extends FrameLayout {
        private final GuidePage page;
        private final Paint paint = new Paint();
        private final int[] origin = new int[2];
        private final int[] at = new int[2];
        private final RectF area = new RectF();

        Mask(Context context, GuidePage page, int color) {
            super(context);
            this.page = page;
            paint.setColor(color);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            getLocationOnScreen(origin);
            canvas.save();
            for (HighLight highLight : page.getHighLights()) {
                if (highLight instanceof HighlightView) {
                    HighlightView highlightView = (HighlightView) highLight;
                    View hole = highlightView.getHole();
                    hole.getLocationOnScreen(at);
                    int padding = highlightView.getPadding();
                    area.set(at[0] - padding, at[1] - padding, at[0] + hole.getWidth() + padding, at[1] + hole.getHeight() + padding);
                } else {
                    area.set(((HighlightRectF) highLight).getRectF());
                }
                area.offset(-origin[0], -origin[1]);
                canvas.clipRect(area, Region.Op.DIFFERENCE);
            }
            canvas.drawPaint(paint);
            canvas.restore();
            super.dispatchDraw(canvas);
        }
    }
}
