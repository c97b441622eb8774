/*
 * Completion callback for a WebDialog whose mode is fixed at construction. Mode 0 passes the
 * result bundle and error to the host fragment's handleResult. Any other mode returns the bundle
 * as the host activity's OK result and finishes that activity.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.internal.WebDialog;

import sdk.CompletionError;

public final class WebDialogCompleteListener implements WebDialog.d_2 {
    public final int mode;
    public final WebDialogHostFragment owner;

    public WebDialogCompleteListener(WebDialogHostFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void a(Bundle bundle, CompletionError error) {
        switch (this.mode) {
            case 0:
                this.owner.handleResult(bundle, error);
                return;
            default:
                {
                    // Hand the dialog's values back as the hosting activity's result
                    Fragment fragment = this.owner;
                    Activity activity = fragment.getActivity();
                    // A detached fragment has no activity, so the result is silently dropped.
                    if (activity != null) {
                        Intent intent = new Intent();
                        // A null bundle becomes an empty Bundle so the intent always gets extras;
                        // the error argument is ignored on this path.
                        intent.putExtras(bundle == null ? new Bundle() : bundle);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                    return;
                }
        }
    }
}
