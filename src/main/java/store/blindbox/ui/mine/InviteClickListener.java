/*
 * Dispatches clicks on InviteActivity to one of three static handlers, picked by the action code
 * given at construction.
 */
package store.blindbox.ui.mine;

import android.view.View;

public final class InviteClickListener implements View.OnClickListener {
    public final int action;
    public final InviteActivity activity;

    @Override
    public final void onClick(View view) {
        // 0 closes and 1 shares; any other value, negatives included, saves the QR image to the
        // gallery.
        switch (this.action) {
            case 0 -> InviteActivity.onCloseClick(this.activity, view);
            case 1 -> InviteActivity.shareInvite(this.activity, view);
            default -> InviteActivity.saveQrToGallery(this.activity, view);
        }
    }

    public InviteClickListener(InviteActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
