/*
 * Forwards clicks on MyOrderActivity to its close handler for action 0, and to its join-us handler
 * for any other action value.
 */
package store.blindbox.ui.mine;

import android.view.View;

public final class MyOrderClickListener implements View.OnClickListener {
    public final int action;
    public final MyOrderActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0 -> MyOrderActivity.onCloseClick(this.activity, view);
            default -> MyOrderActivity.onJoinUsClick(this.activity, view);
        }
    }

    public MyOrderClickListener(MyOrderActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
