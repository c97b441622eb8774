package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Sold-count footer of the pick-a-box screen. The activity looks the views up.
 */
public final class BoxFooterBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView tvPeriod;
    public final View line;
    public BoxFooterBinding(FrameLayout root, TextView tvPeriod, View line) {
        this.root = root;
        this.tvPeriod = tvPeriod;
        this.line = line;
    }
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
