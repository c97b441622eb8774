package store.blindbox.ui.nav;

import android.view.View;

public final class HomeGameClickListener implements View.OnClickListener {
    public final int action;
    public final HomeGameNav activity;

    @Override
    public final void onClick(View view) {
        // 0 opens the rules, 1 goes to the previous box, 2 to the next, and 3 shows more boxes.
        // Any other value starts a purchase.
        switch (this.action) {
            case 0 -> HomeGameNav.onBoxRulesClick(this.activity, view);
            case 1 -> HomeGameNav.onPrevBoxClick(this.activity, view);
            case 2 -> HomeGameNav.onNextBoxClick(this.activity, view);
            case 3 -> HomeGameNav.onMoreBoxClick(this.activity, view);
            default -> HomeGameNav.onPurchaseClick(this.activity, view);
        }
    }

    public HomeGameClickListener(HomeGameNav activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
