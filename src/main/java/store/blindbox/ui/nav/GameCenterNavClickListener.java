/*
 * Maps each button click on GameCenterNav to a static handler by the action code set at
 * construction, passing the activity and the clicked view.
 */
package store.blindbox.ui.nav;

import android.view.View;

public final class GameCenterNavClickListener implements View.OnClickListener {
    public final int action;
    public final GameCenterNav activity;

    @Override
    public final void onClick(View view) {
        // Codes 0 to 4 each have their own handler; 5 and any other value, negatives included, go
        // to the float toggle.
        switch (this.action) {
            case 0 -> GameCenterNav.onRechargeClick(this.activity, view);
            case 1 -> GameCenterNav.onBonusPoolClick(this.activity, view);
            case 2 -> GameCenterNav.onFastClickTrigger(this.activity, view);
            case 3 -> GameCenterNav.onRankingClick(this.activity, view);
            case 4 -> GameCenterNav.onScratchClick(this.activity, view);
            default -> GameCenterNav.onFloatToggleClick(this.activity, view);
        }
    }

    public GameCenterNavClickListener(GameCenterNav activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
