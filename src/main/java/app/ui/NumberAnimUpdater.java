/*
 * On every animation frame, reads the animated value as a BigDecimal, formats it with the view's
 * formatNumber and shows it between prefix and postfix. The animator must produce BigDecimal
 * values, or the cast throws.
 */
package app.ui;

import android.animation.ValueAnimator;

import java.math.BigDecimal;

import store.blindbox.widget.NumberAnimTextView;

public class NumberAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final NumberAnimTextView view;

    public NumberAnimUpdater(NumberAnimTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        BigDecimal currentValue = (BigDecimal) animation.getAnimatedValue();
        view.setText(view.prefixString + view.formatNumber(currentValue) + view.postfixString);
    }
}
