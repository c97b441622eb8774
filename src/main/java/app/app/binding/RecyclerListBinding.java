package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * List layout holding a RecyclerView and two images. Fields are final and assigned directly from
 * the constructor arguments.
 */
public final class RecyclerListBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView headerImage;
    public final RecyclerView listView;
    public final ImageView footerImage;
    public RecyclerListBinding(LinearLayout root, ImageView headerImage, RecyclerView listView, ImageView footerImage) {
        this.root = root;
        this.headerImage = headerImage;
        this.listView = listView;
        this.footerImage = footerImage;
    }
    @Override
    public View getRoot() {
                return root;
    }
}
