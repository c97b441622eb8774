package store.blindbox.widget.Marquee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text view that scrolls the last string added to it as a marquee, repeating without
 * end. callback holds whoever shows it.
 */
public class MarqueeTextView extends AppCompatTextView {
    public MarqueeListener callback;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * Shows text in place of the current string and starts it scrolling; a marquee only runs while
     * the view is selected.
     */
    public void addDisplayString(String text) {
        setText(text);
        setSelected(true);
    }

    public interface MarqueeListener {
    }
}
