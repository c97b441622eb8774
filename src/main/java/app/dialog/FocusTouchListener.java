/*
 * Gives a touched view focus if it lacks it, returning false so the touch still reaches the view's
 * own handling.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

public final class FocusTouchListener implements View.OnTouchListener {
    public static final FocusTouchListener INSTANCE = new FocusTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (!view.hasFocus()) {
            view.requestFocus();
        }
        return false;
    }
}
