/*
 * A long-click listener shared by three web screens. Op 0 forwards to DialogWebViewActivity, op 1
 * to WheelOfFortuneWebActivity, and any other value to
 * PreWebActivity.PreWebActivityClass.consumeLongClick. The handler's boolean is returned
 * unchanged.
 */
package store.blindbox.ui.home;

import android.view.View;

import store.blindbox.util.preLoadView.PreWebActivity;

public final class WebLongClickListener implements View.OnLongClickListener {

    // Selects which long-click handler this listener forwards to
    public final int op;

    /**
     * The listener holds no per-view state, so these three shared instances can be attached to any
     * number of views.
     */
    public static final WebLongClickListener dialogWebLongClick = new WebLongClickListener(0);
    public static final WebLongClickListener wheelOfFortuneLongClick = new WebLongClickListener(1);
    public static final WebLongClickListener preWebLongClick = new WebLongClickListener(2);

    public WebLongClickListener(int i) {
        op = i;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Returning true tells Android the long click was consumed, so no further long-click
        // handling follows; the value comes entirely from the handler.
        switch (op) {
            case 0: {
                return DialogWebViewActivity.blockLongClick(view);
            }
            case 1: {
                return WheelOfFortuneWebActivity.blockLongClick(view);
            }
            default:
                return PreWebActivity.PreWebActivityClass.consumeLongClick(view);
        }
    }
}
