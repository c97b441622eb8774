package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import store.blindbox.R;

/**
 * Old invite screen. Nothing in it is bound.
 */
public final class InviteBinding implements ViewBinding {
    public final FrameLayout root;
    public InviteBinding(FrameLayout root) {
        this.root = root;
    }
    @Override
    public FrameLayout getRoot() {
        return root;
    }
    /**
     * Inflates invite without a parent and binds it.
     */
    public static InviteBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.invite, null, false));
    }
    public static InviteBinding bind(View view) {
        return new InviteBinding((FrameLayout) view);
    }
}
