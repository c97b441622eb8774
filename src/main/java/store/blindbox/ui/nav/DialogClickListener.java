/*
 * Click listener with two modes, chosen by which constructor is used. Action 0 forwards a guide
 * click to GameCenterNav with the guide controller, counter and adapter. Action 1 handles the
 * confirm button of an invitation-code input dialog. The four Object fields hold different types
 * in each mode and are cast back in onClick.
 */
package store.blindbox.ui.nav;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.app.hubert.guide.core.Controller;
import com.hjq.shape.view.ShapeEditText;
import com.daldeno.devbox.core.ext.ActivityExtKt;

import app.binding.InputFormBinding;

import dialog.Dialog2;

import functions.Consumer;

import ref.Counter;

import store.blindbox.R;
import store.blindbox.ui.adapter.game.GameCenterNewAdapter;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0 -> GameCenterNav.onGuideGroupClick((Controller)this.first, (GameCenterNav)this.second, (Counter)third, (GameCenterNewAdapter)fourth, view);
            default -> {InputFormBinding binding = (InputFormBinding)this.first;
                Context context = (Context)this.second;
                Dialog2 dialog = (Dialog2)this.third;
                Consumer callback = (Consumer)this.fourth;
                // Only an empty string counts as missing; text made of spaces passes through.
                // Empty input shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(String.valueOf(((ShapeEditText)binding.inputField).getText()))) {
                    String message = context.getString(R.string.str_invitation_code_empty);
                    ActivityExtKt.toast(context, message);
                } else {
                    // The dialog is dismissed before the callback runs, and the text is read again
                    // from the field to be passed on.
                    dialog.dismiss();
                    // A null callback is allowed; the dialog still closes.
                    if (callback != null) {
                        callback.invoke(String.valueOf(((ShapeEditText)binding.inputField).getText()));
                    }
                }
           }
        }

    }

    public DialogClickListener(Controller controller, GameCenterNav nav, Counter counter, GameCenterNewAdapter adapter) {
        this.action = 0;
        this.first = controller;
        this.second = nav;
        this.third = counter;
        this.fourth = adapter;
    }

    public DialogClickListener(InputFormBinding binding, Context context, Dialog2 dialog, Consumer callback) {
        this.action = 1;
        this.first = binding;
        this.second = context;
        this.third = dialog;
        this.fourth = callback;
    }
}
