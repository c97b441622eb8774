package store.blindbox.ui.home;

import android.content.Intent;
import android.view.View;

import store.blindbox.ui.BaseWebViewActivity;

/**
 * Clicks of OrderPendingActivity's header. The numbers are crossed: op 0 closes the screen, and
 * every other value opens the deposit record page.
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
                orderPendingActivity.finish();
                return;
            }
            default: {
                orderPendingActivity.startActivity(new Intent(orderPendingActivity, BaseWebViewActivity.class).putExtra("webUrl", "dispordRecord"));
                return;
            }
        }
    }
}
