/*
 * Holds a LinearLayout root with a shaped action button and an icon image. It has no factory; the
 * constructor is given views found elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

public final class LinearTextBinding implements ViewBinding {
    public final LinearLayout root;
    public final ShapeTextView actionButton;
    public final ImageView iconImage;
    /**
     * The trailing layout argument is not stored.
     */
    public LinearTextBinding(LinearLayout root, ShapeTextView actionButton, ImageView iconImage, LinearLayout layout) {
        this.root = root;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
    }
    @Override
    public View getRoot() {
                return root;
    }
}
