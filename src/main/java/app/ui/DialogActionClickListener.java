/*
 * Click listener for MaterialDialog buttons, where type picks what the optional Function1 callback
 * receives before the dialog is dismissed. Type 0 passes the integer 0, and types 1 and 2 pass the
 * clicked view. Type 3 and every other type behave like 1 and 2, but only when ClickThrottle does
 * not report a fast click; otherwise they do nothing.
 */
package app.ui;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;

import util.ClickThrottle;

public final class DialogActionClickListener implements View.OnClickListener {
    public final Function1 callback;
    public final MaterialDialog dialog;
    public final int type;

    public DialogActionClickListener(Function1 consumer, MaterialDialog dialog, int type) {
        this.type = type;
        this.callback = consumer;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Function1 consumer = this.callback;
                MaterialDialog dialog = this.dialog;
                if (consumer != null) {
                    // The callback receives the boxed Integer 0 rather than the view, so a
                    // callback used with type 0 has to accept that argument.
                    consumer.invoke(0);
                }
                // Dismissal happens even when the callback is null and comes after the callback
                // returns; an exception thrown by the callback skips it.
                dialog.dismiss();
                return;
            }
            case 1: {
                Function1 consumer = this.callback;
                MaterialDialog dialog = this.dialog;
                if (consumer != null) {
                    consumer.invoke(view);
                }
                dialog.dismiss();
                return;
            }
            case 2: {
                Function1 consumer = this.callback;
                MaterialDialog dialog = this.dialog;
                if (consumer != null) {
                    consumer.invoke(view);
                }
                dialog.dismiss();
                return;
            }
            case 3: {
                Function1 consumer = this.callback;
                MaterialDialog dialog = this.dialog;
                // repeated clicks in quick succession are ignored
                if (!ClickThrottle.isFastClick(view)) {
                    if (consumer != null) {
                        consumer.invoke(view);
                    }
                    dialog.dismiss();
                    return;
                }
                return;
            }
            default: {
                Function1 consumer = this.callback;
                MaterialDialog dialog = this.dialog;
                // A throttled click neither runs the callback nor dismisses, so the dialog stays
                // open.
                if (!ClickThrottle.isFastClick(view)) {
                    if (consumer != null) {
                        consumer.invoke(view);
                    }
                    dialog.dismiss();
                    return;
                }
                return;
            }
        }
    }
}
