/*
 * Holds the three text views of one fire-coin record row in final fields set once by the
 * constructor, and getRoot returns the ShapeFrameLayout passed first.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeFrameLayout;

/**
 * Fire-coin record row: amount, date and source text. The adapter looks the views up.
 */
public final class FireCoinLogBinding implements ViewBinding {
    public final ShapeFrameLayout root;
    public final TextView juAmount;
    public final TextView juDate;
    public final TextView juText;
    /**
     * Parameters come in the order amount, date, text; all three are TextViews, so swapped
     * arguments compile silently.
     */
    public FireCoinLogBinding(ShapeFrameLayout root, TextView juAmount, TextView juDate, TextView juText) {
        this.root = root;
        this.juAmount = juAmount;
        this.juDate = juDate;
        this.juText = juText;
    }
    @Override
    public ShapeFrameLayout getRoot() {
        return root;
    }
}
