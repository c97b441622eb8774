package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.blindbox.R;

/**
 * Included title bar: a back image and a centred title.
 */
public final class ItemBarBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView backButton;
    public final TextView titleText;
    public ItemBarBinding(FrameLayout root, ImageView backButton, TextView titleText) {
        this.root = root;
        this.backButton = backButton;
        this.titleText = titleText;
    }
    @Override
    public FrameLayout getRoot() {
        return root;
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static ItemBarBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        missingId: {
            id = R.id.ju_bar_back;
            ImageView backButton = ViewBindings.findChildViewById(view, id);
            if (backButton == null) break missingId;
            id = R.id.ju_bar_title;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missingId;
            return new ItemBarBinding((FrameLayout) view, backButton, titleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
