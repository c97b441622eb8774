package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Old account screen: the log-out text. The activity looks it up.
 */
public final class ActivityAccountBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView tvLogout;
    public ActivityAccountBinding(FrameLayout root, TextView tvLogout) {
        this.root = root;
        this.tvLogout = tvLogout;
    }
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
