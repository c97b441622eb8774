package app.ui;

import android.view.View;

import click.ClickThrottle;
import dialog.Dialog2;
import functions.Consumer;

/**
 * Passes the click to an optional callback, then dismisses the dialog. The dialog itself must not
 * be null.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    public final Consumer callback;
    public final Dialog2 dialog;
    public final int type;

    public DialogActionClickListener(Consumer consumer, Dialog2 dialog, int type) {
        this.type = type;
        this.callback = consumer;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Consumer consumer = this.callback;
                Dialog2 dialog = this.dialog;
                if (consumer != null) {
                    // Type 0 hands the callback the integer 0 rather than the clicked view.
                    consumer.invoke(0);
                }
                dialog.dismiss();
                return;
            }
            case 1: {
                Consumer consumer = this.callback;
                Dialog2 dialog = this.dialog;
                if (consumer != null) {
                    consumer.invoke(view);
                }
                dialog.dismiss();
                return;
            }
            // Identical to type 1.
            case 2: {
                Consumer consumer = this.callback;
                Dialog2 dialog = this.dialog;
                if (consumer != null) {
                    consumer.invoke(view);
                }
                dialog.dismiss();
                return;
            }
            case 3: {
                Consumer consumer = this.callback;
                Dialog2 dialog = this.dialog;
                // repeated clicks in quick succession are ignored
                if (!ClickThrottle.isFastClick(view, 0L, 1)) {
                    if (consumer != null) {
                        consumer.invoke(view);
                    }
                    // The dialog closes only after the callback returns; if the callback throws,
                    // the dialog stays open.
                    dialog.dismiss();
                    return;
                }
                return;
            }
            default: {
                Consumer consumer = this.callback;
                Dialog2 dialog = this.dialog;
                // Any type other than 0 to 3 is also throttled. A throttled click neither runs the
                // callback nor closes the dialog.
                if (!ClickThrottle.isFastClick(view, 0L, 1)) {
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
