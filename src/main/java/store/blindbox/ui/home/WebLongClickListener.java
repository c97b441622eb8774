package store.blindbox.ui.home;

import android.view.View;

import store.blindbox.util.preLoadView.PreWebActivity;

/**
 * A stateless long-click forwarder shared by three web screens. The target's return value decides
 * whether the long press is consumed.
 */
public final class WebLongClickListener implements View.OnLongClickListener {

    // Selects which long-click handler this listener forwards to
    public final int op;

    /**
     * There is one shared instance per screen. Op 2 and any unknown value both reach
     * PreWebActivity.
     */
    public static final WebLongClickListener dialogWebLongClick = new WebLongClickListener(0);
    public static final WebLongClickListener wheelOfFortuneLongClick = new WebLongClickListener(1);
    public static final WebLongClickListener preWebLongClick = new WebLongClickListener(2);

    public WebLongClickListener(int i) {
        op = i;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (op) {
            case 0: {
                return DialogWebViewActivity.onCreate$lambda1$lambda0(view);
            }
            case 1: {
                return WheelOfFortuneWebActivity.onCreate$lambda2$lambda1(view);
            }
            default:
                return PreWebActivity.PreWebActivityClass.onCreate$lambda2$lambda1(view);
        }
    }
}
