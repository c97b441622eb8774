package store.blindbox.ui.home;

import android.content.Intent;
import android.view.View;

import store.blindbox.ui.BaseWebViewActivity;

/**
 * One listener class serves two ChargeActivity buttons. Op 0 opens the deposit record page, and
 * any other value closes the screen.
 */
public final class ChargeClickListener implements View.OnClickListener {

    // Selects which ChargeActivity handler this listener forwards to
    public final int op;

    public final ChargeActivity activity;

    public ChargeClickListener(ChargeActivity chargeActivity, int i) {
        op = i;
        activity = chargeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (op) {
            case 0: {
                activity.startActivity(new Intent(activity, BaseWebViewActivity.class).putExtra("webUrl", "dispordRecord"));
                return;
            }
            default: {
                activity.finish();
                return;
            }
        }
    }
}
