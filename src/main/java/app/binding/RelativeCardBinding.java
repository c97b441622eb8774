/*
 * Holds a ShapeRelativeLayout card with an icon image, a title and a subtitle text. It has no
 * lookup code, so callers construct it with views they have already found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;

public final class RelativeCardBinding implements ViewBinding {
    public final ShapeRelativeLayout root;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * The trailing layout argument is not kept. root, iconImage, titleText and subtitleText are
     * stored as given, without null checks.
     */
    public RelativeCardBinding(ShapeRelativeLayout root, ImageView iconImage, TextView titleText, TextView subtitleText, ShapeRelativeLayout layout) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    @Override
    public View getRoot() {
                return root;
    }
}
