/*
 * Holds a LinearLayout root containing a RecyclerView and an icon, presumably for an empty state.
 * It has no factory, so callers must pass in views they have already found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LinearRecyclerBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView listView;
    public final ImageView emptyIcon;
    /**
     * spareLayout, innerLayout and spareText are accepted but not stored; only root, listView and
     * emptyIcon become fields.
     */
    public LinearRecyclerBinding(LinearLayout root, LinearLayout spareLayout, LinearLayout innerLayout, RecyclerView listView, ImageView emptyIcon, TextView spareText) {
        this.root = root;
        this.listView = listView;
        this.emptyIcon = emptyIcon;
    }
    @Override
    public View getRoot() {
                return root;
    }
}
