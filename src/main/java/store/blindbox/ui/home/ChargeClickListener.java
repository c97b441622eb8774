package store.blindbox.ui.home;

import android.view.View;

/**
 * One listener class serves two ChargeActivity buttons. Op 0 routes to lambda8, and any other
 * value routes to lambda9.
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
                ChargeActivity.onWebLinkClick$lambda8(activity, view);
                return;
            }
            default: {
                ChargeActivity.onWebLinkClick$lambda9(activity, view);
                return;
            }
        }
    }
}
