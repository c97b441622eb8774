package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the mall tab. Its callers only hold it.
 */
public final class MallNavBinding implements ViewBinding {
    public final LinearLayout root;
    public MallNavBinding(LinearLayout root) {
        this.root = root;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
