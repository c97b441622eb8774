package store.blindbox.ui.home;

import android.view.View;

/**
 * Op 0 reaches lambda0, and every other value reaches lambda1. The activity reference lives as
 * long as the view keeps this listener.
 */
public final class WheelOfFortuneClickListener implements View.OnClickListener {

    // Selects which WheelOfFortuneWebActivity handler this listener forwards to
    public final int op;

    public final WheelOfFortuneWebActivity wheelOfFortuneActivity;

    public WheelOfFortuneClickListener(WheelOfFortuneWebActivity wheelOfFortuneWebActivity, int i) {
        op = i;
        wheelOfFortuneActivity = wheelOfFortuneWebActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (op) {
            case 0: {
                WheelOfFortuneWebActivity.onDataMarshal$lambda0(wheelOfFortuneActivity, view);
                return;
            }
            default: {
                WheelOfFortuneWebActivity.onDataMarshal$lambda1(wheelOfFortuneActivity, view);
                return;
            }
        }
    }
}
