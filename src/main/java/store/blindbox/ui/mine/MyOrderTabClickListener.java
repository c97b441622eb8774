/*
 * Click listener for the order tabs of MyOrderActivity. It passes the shared array of tab
 * TextViews to the chosen handler, together with the activity and the clicked view.
 */
package store.blindbox.ui.mine;

import android.view.View;
import android.widget.TextView;

public final class MyOrderTabClickListener implements View.OnClickListener {
    public final int action;
    public final MyOrderActivity activity;
    public final TextView[] tabViews;

    @Override
    public final void onClick(View view) {
        // Action 0 maps to the first-tab handler and 1 to the third-tab handler; any other value
        // goes to the fourth-tab handler.
        switch (this.action) {
            case 0 -> MyOrderActivity.onTabOneClick(this.tabViews, this.activity, view);
            case 1 -> MyOrderActivity.onTabThreeClick(this.tabViews, this.activity, view);
            default -> MyOrderActivity.onTabFourClick(this.tabViews, this.activity, view);
        }
    }

    public MyOrderTabClickListener(TextView[] tabViews, MyOrderActivity activity, int action) {
        this.action = action;
        this.tabViews = tabViews;
        this.activity = activity;
    }
}
