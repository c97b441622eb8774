package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.blindbox.R;

/**
 * Top bar of the box screens: left and right images and the issue title.
 */
public final class BoxOverlayBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final TextView tvTitle;
    public BoxOverlayBinding(FrameLayout root, ImageView ivLeft, ImageView ivRight, TextView tvTitle) {
        this.root = root;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.tvTitle = tvTitle;
    }
    @Override
    public FrameLayout getRoot() {
        return root;
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static BoxOverlayBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        missingId: {
            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(view, id);
            if (ivLeft == null) break missingId;
            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(view, id);
            if (ivRight == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) break missingId;
            return new BoxOverlayBinding((FrameLayout) view, ivLeft, ivRight, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
