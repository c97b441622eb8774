/*
 * Toolbar click listener for MyScanActivity: action 0 finishes the screen, and any other action
 * value opens the photo album picker.
 */
package store.blindbox.ui.mine;

import android.view.View;

public final class MyScanClickListener implements View.OnClickListener {
    public final int action;
    public final MyScanActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0 -> MyScanActivity.finishOnClick(this.activity, view);
            default -> MyScanActivity.openAlbum(this.activity, view);
        }
    }

    public MyScanClickListener(MyScanActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
