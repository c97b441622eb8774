package store.blindbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Text view for a number animated towards numberEnd, shown between prefixString and
 * postfixString. app.ui.NumberAnimUpdater draws each frame through formatNumber and
 * app.ui.NumberAnimEndListener shows numberEnd as it is at the end.
 */
public class NumberAnimTextView extends AppCompatTextView {
    public String prefixString = "";
    public String numberEnd = "";
    public String postfixString = "";

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Formats a frame value with thousands separators and as many decimals as numberEnd has, so
     * frames towards "1,200.50" read like "845.37".
     */
    public String formatNumber(BigDecimal value) {
        int dot = numberEnd.indexOf('.');
        int scale = dot < 0 ? 0 : numberEnd.length() - dot - 1;
        StringBuilder pattern = new StringBuilder("#,##0");
        if (scale > 0) {
            pattern.append('.');
            for (int i = 0; i < scale; i++) {
                pattern.append('0');
            }
        }
        return new DecimalFormat(pattern.toString()).format(value);
    }
}
