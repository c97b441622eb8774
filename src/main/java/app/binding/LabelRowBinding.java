/*
 * Holds a LinearLayout row with one text and one icon. It has no lookup code, so the constructor
 * receives the views directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LabelRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView textView;
    public final ImageView iconView;
    /**
     * The arguments are stored unchanged; nothing rejects a null view.
     */
    public LabelRowBinding(LinearLayout root, TextView textView, ImageView iconView) {
        this.root = root;
        this.textView = textView;
        this.iconView = iconView;
    }
    @Override
    public View getRoot() {
                return root;
    }
}
