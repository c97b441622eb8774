package store.blindbox.ui.home;

import android.view.View;

/**
 * Op 0 reaches onBackClick, and every other value reaches onCloseClick. The activity reference lives as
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
                wheelOfFortuneActivity.onBackClick(view);
                return;
            }
            default: {
                wheelOfFortuneActivity.onCloseClick(view);
                return;
            }
        }
    }
}
