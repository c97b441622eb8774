/*
 * Routes a click to one of two static handlers on AccountActivity, chosen by the action code fixed
 * at construction, and passes along the activity and the clicked view.
 */
package store.blindbox.ui.mine;

import android.view.View;

public final class AccountClickListener implements View.OnClickListener {
    public final int action;
    public final AccountActivity activity;

    @Override
    public final void onClick(View view) {
        // Action 0 goes back; every other value, not only 1, falls to the account-destroy handler.
        switch (this.action) {
            case 0 -> AccountActivity.onBackClick(this.activity, view);
            default -> AccountActivity.onDestroyAccountClick(this.activity, view);
        }
    }

    public AccountClickListener(AccountActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
