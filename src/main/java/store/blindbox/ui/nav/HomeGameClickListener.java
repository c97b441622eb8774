/*
 * Forwards HomeGameNav button clicks to instance methods chosen by the action code: 0 rules, 1
 * previous box, 2 next box, 3 more boxes, and any other value purchase.
 */
package store.blindbox.ui.nav;

import android.view.View;

public final class HomeGameClickListener implements View.OnClickListener {
    public final int action;
    public final HomeGameNav activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0 -> this.activity.onBoxRulesClick(view);
            case 1 -> this.activity.onPrevBoxClick(view);
            case 2 -> this.activity.onNextBoxClick(view);
            case 3 -> this.activity.onMoreBoxClick(view);
            default -> this.activity.onPurchaseClick(view);
        }
    }

    public HomeGameClickListener(HomeGameNav activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
