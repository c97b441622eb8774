package app.ui;

import android.view.View;

import dialog.Dialog2;
import functions.Action;

/**
 * Dismisses the dialog and runs the optional action; type decides the order.
 */
public final class DialogConfirmClickListener implements View.OnClickListener {
    public final Dialog2 dialog;
    public final Action action;
    public final int type;

    public DialogConfirmClickListener(Dialog2 dialog, Action action, int type) {
        this.type = type;
        this.dialog = dialog;
        this.action = action;
    }

    /**
     * Always builds type 1, the action-first order.
     */
    public DialogConfirmClickListener(Action action, Dialog2 dialog) {
        this.type = 1;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Dialog2 dialog = this.dialog;
                Action action = this.action;
                // Dismisses first, so the action runs with the dialog already closed.
                dialog.dismiss();
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            }
            case 1: {
                // runs the action before closing the dialog
                Action action = this.action;
                Dialog2 dialog = this.dialog;
                if (action != null) {
                    action.invoke();
                }
                dialog.dismiss();
                return;
            }
            // Any type other than 0 and 1 behaves like type 0.
            default: {
                Dialog2 dialog = this.dialog;
                Action action = this.action;
                dialog.dismiss();
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            }
        }
    }
}
