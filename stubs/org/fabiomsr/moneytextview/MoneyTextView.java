// Stand-in for org.fabiomsr.moneytextview.MoneyTextView (MoneyTextView): a plain AppCompatTextView that
// shows the amount it is given with two decimals.
package org.fabiomsr.moneytextview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class MoneyTextView extends AppCompatTextView {
    private float amount;

    public MoneyTextView(Context context) {
        super(context);
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAmount(float amount) {
        this.amount = amount;
        setText(String.format(Locale.US, "%.2f", amount));
    }

    public float getAmount() {
        return amount;
    }
}
