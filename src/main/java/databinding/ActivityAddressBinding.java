package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Address list screen: the add button and the list. The activity looks them up.
 */
public final class ActivityAddressBinding implements ViewBinding {
    public final FrameLayout root;
    public final Button btnAdd;
    public final RecyclerView recyclerView;
    public ActivityAddressBinding(FrameLayout root, Button btnAdd, RecyclerView recyclerView) {
        this.root = root;
        this.btnAdd = btnAdd;
        this.recyclerView = recyclerView;
    }
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
