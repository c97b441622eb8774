/*
 * Click listener that pairs dismissing a MaterialDialog with running an optional Function0 action,
 * with type deciding the order. Type 1 runs the action and then dismisses. Type 0 and any other
 * type dismiss first and then run the action.
 */
package app.ui;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogConfirmClickListener implements View.OnClickListener {
    public final MaterialDialog dialog;
    public final Function0<Unit> action;
    public final int type;

    public DialogConfirmClickListener(MaterialDialog dialog, Function0<Unit> action, int type) {
        this.type = type;
        this.dialog = dialog;
        this.action = action;
    }

    /**
     * Convenience constructor fixed to type 1, the action-then-dismiss order; its parameter order
     * differs from that of the three-argument constructor.
     */
    public DialogConfirmClickListener(Function0<Unit> action, MaterialDialog dialog) {
        this.type = 1;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                MaterialDialog dialog = this.dialog;
                Function0<Unit> action = this.action;
                // Dismissing first means the action runs with the dialog already closed, and the
                // dialog still closes if the action throws.
                dialog.dismiss();
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            }
            case 1: {
                // runs the action before closing the dialog
                Function0<Unit> action = this.action;
                MaterialDialog dialog = this.dialog;
                if (action != null) {
                    action.invoke();
                }
                dialog.dismiss();
                return;
            }
            default: {
                MaterialDialog dialog = this.dialog;
                Function0<Unit> action = this.action;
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
