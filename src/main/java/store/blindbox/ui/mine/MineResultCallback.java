/*
 * Data callback shared by two screens. Each constructor fixes both the action code and the target,
 * so onData knows which activity to cast to and whether the payload is a logout result or an order
 * list.
 */
package store.blindbox.ui.mine;

import java.util.List;

import callback.DataCallback;

public final class MineResultCallback implements DataCallback {
    public final int action;
    public final Object target;

    @Override
    public final void onData(Object data) {
        // The casts hold because action and target are always set together by the same
        // constructor.
        switch (this.action) {
            case 0 -> AccountActivity$onSetupActivity$2$1.onLogoutConfirmed((AccountActivity)this.target, data);
            default -> MyOrderActivity.onOrdersLoaded((MyOrderActivity)this.target, (List)data);
        }
    }

    public MineResultCallback(AccountActivity activity) {
        this.action = 0;
        this.target = activity;
    }

    public MineResultCallback(MyOrderActivity activity) {
        this.action = 1;
        this.target = activity;
    }
}
