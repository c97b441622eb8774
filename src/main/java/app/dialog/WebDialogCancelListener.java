/*
 * Forwards a dialog cancel event to the wrapped WebDialog's cancel(), so cancelling the attached
 * dialog also cancels that WebDialog.
 */
package app.dialog;

import android.content.DialogInterface;

import com.facebook.internal.WebDialog;

public final class WebDialogCancelListener implements DialogInterface.OnCancelListener {
    public final WebDialog dialog;

    public WebDialogCancelListener(WebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.dialog.cancel();
    }
}
