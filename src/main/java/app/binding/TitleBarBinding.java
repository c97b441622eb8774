package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.blindbox.R;

/**
 * Included title bar with a back image, a centred title and a right-hand image button that starts
 * hidden.
 */
public final class TitleBarBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView titleBack;
    public final TextView titleText;
    public final ImageView titleRight;
    public TitleBarBinding(FrameLayout root, ImageView titleBack, TextView titleText, ImageView titleRight) {
        this.root = root;
        this.titleBack = titleBack;
        this.titleText = titleText;
        this.titleRight = titleRight;
    }
    @Override
    public FrameLayout getRoot() {
        return root;
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static TitleBarBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        missingId: {
            id = R.id.title_bar_back;
            ImageView titleBack = ViewBindings.findChildViewById(view, id);
            if (titleBack == null) break missingId;
            id = R.id.title_bar_text;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missingId;
            id = R.id.title_bar_right;
            ImageView titleRight = ViewBindings.findChildViewById(view, id);
            if (titleRight == null) break missingId;
            return new TitleBarBinding((FrameLayout) view, titleBack, titleText, titleRight);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
