/*
 * Holds a FrameLayout root with one title text and one icon. It has no factory of its own, so
 * callers must find the views and pass them to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameLabelBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView titleText;
    public final ImageView iconView;
    /**
     * Each argument is stored as given; nothing here checks for null.
     */
    public FrameLabelBinding(FrameLayout root, TextView titleText, ImageView iconView) {
        this.root = root;
        this.titleText = titleText;
        this.iconView = iconView;
    }
    @Override
    public View getRoot() {
                return root;
    }
}
