/*
 * Writes each frame of a running number animation into a NumberRunningTextView, in one of two
 * forms chosen by animType.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.util.Log;

import java.math.BigDecimal;

import store.blindbox.UserObject;
import store.blindbox.util.NumberUtils;
import store.blindbox.widget.NumberRunningTextView;

public final class RunningTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int animType;
    public final NumberRunningTextView textView;

    public RunningTextUpdater(NumberRunningTextView textView, int animType) {
        this.animType = animType;
        this.textView = textView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // 0: animated value is a BigDecimal amount, otherwise an Integer
        switch (animType) {
            // The log shows amountConversion's result, but the text shows the currency mark
            // followed by the value as a double, so a BigDecimal of 12.50 appears as "12.5".
            case 0: {
                BigDecimal value = (BigDecimal) animation.getAnimatedValue();
                Log.d("---------", "playMoneyAnim: " + NumberUtils.INSTANCE.amountConversion(Double.parseDouble(value.toString())));
                textView.setText(UserObject.INSTANCE.getCurrencyMark() + Double.parseDouble(value.toString()));
                return;
            }
            // Any animType other than 0 expects an Integer animated value, or the cast throws, and
            // shows amountConversion's result without a currency mark.
            default: {
                int intValue = (Integer) animation.getAnimatedValue();
                textView.setText(String.valueOf(NumberUtils.INSTANCE.amountConversion(intValue)));
                return;
            }
        }
    }
}
