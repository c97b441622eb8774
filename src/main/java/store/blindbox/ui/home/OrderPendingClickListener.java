package store.blindbox.ui.home;

import android.view.View;

/**
 * Forwards clicks to OrderPendingActivity. The numbers are crossed: op 0 reaches lambda1, and
 * every other value reaches lambda0.
 */
public final class OrderPendingClickListener implements View.OnClickListener {

    // Selects which OrderPendingActivity handler this listener forwards to
    public final int op;

    public final OrderPendingActivity orderPendingActivity;

    public OrderPendingClickListener(OrderPendingActivity orderPendingActivity, int i) {
        op = i;
        this.orderPendingActivity = orderPendingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (op) {
            case 0: {
                OrderPendingActivity.onDataMarshal$lambda1(orderPendingActivity, view);
                return;
            }
            default: {
                OrderPendingActivity.onDataMarshal$lambda0(orderPendingActivity, view);
                return;
            }
        }
    }
}
