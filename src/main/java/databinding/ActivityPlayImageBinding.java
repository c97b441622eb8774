package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.blindbox.R;

/**
 * Full-screen image viewer.
 */
public final class ActivityPlayImageBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView imageView;
    public ActivityPlayImageBinding(FrameLayout root, ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }
    @Override
    public FrameLayout getRoot() {
        return root;
    }
    /**
     * Inflates activity_play_image without a parent and binds it.
     */
    public static ActivityPlayImageBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_play_image, null, false));
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static ActivityPlayImageBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) break missingId;
            return new ActivityPlayImageBinding((FrameLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
