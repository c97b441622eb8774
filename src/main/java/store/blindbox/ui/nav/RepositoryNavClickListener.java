/*
 * Sends RepositoryNav's action-button clicks to exchange for action 0, to ship for action 1, and
 * to sell for any other value, passing the activity and the clicked view.
 */
package store.blindbox.ui.nav;

import android.view.View;

public final class RepositoryNavClickListener implements View.OnClickListener {
    public final int action;
    public final RepositoryNav activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0 -> RepositoryNav.onExchangeButtonClick(this.activity, view);
            case 1 -> RepositoryNav.onShipButtonClick(this.activity, view);
            default -> RepositoryNav.onSellButtonClick(this.activity, view);
        }
    }

    public RepositoryNavClickListener(RepositoryNav activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
