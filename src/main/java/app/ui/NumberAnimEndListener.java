/*
 * When the number animation ends, shows the view's prefix, its end number as stored without
 * formatNumber, and its postfix.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import store.blindbox.widget.NumberAnimTextView;

public class NumberAnimEndListener extends AnimatorListenerAdapter {
    public final NumberAnimTextView view;

    public NumberAnimEndListener(NumberAnimTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setText(view.prefixString + view.numberEnd + view.postfixString);
    }
}
