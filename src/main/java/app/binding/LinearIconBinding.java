/*
 * Holds a LinearLayout root with an icon and a label text. It has no factory; callers must supply
 * already-found views to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearIconBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView iconView;
    public final TextView labelText;
    /**
     * The inner layout argument is accepted but not kept in any field.
     */
    public LinearIconBinding(LinearLayout root, ImageView iconView, LinearLayout layout, TextView labelText) {
        this.root = root;
        this.iconView = iconView;
        this.labelText = labelText;
    }
    @Override
    public View getRoot() {
                return root;
    }
}
