package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.blindbox.R;

/**
 * List layout holding a RecyclerView and two images. Fields are final and assigned directly from
 * the constructor arguments.
 */
public final class RecyclerListBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView headerImage;
    public final RecyclerView moreGameRecyclerView;
    public final ImageView footerImage;
    public RecyclerListBinding(LinearLayout root, ImageView headerImage, RecyclerView moreGameRecyclerView, ImageView footerImage) {
        this.root = root;
        this.headerImage = headerImage;
        this.moreGameRecyclerView = moreGameRecyclerView;
        this.footerImage = footerImage;
    }
    @Override
    public View getRoot() {
                return root;
    }
    /**
     * Inflates the more-games layout without a parent and looks up the close image, the list and
     * the title image. It throws NullPointerException naming the first id not found.
     */
    public static RecyclerListBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.recycler_list, null, false);
        // id of the view being looked up, reported when it is missing
        int id;
        missingId: {
            id = R.id.header_image;
            ImageView headerImage = ViewBindings.findChildViewById(view, id);
            if (headerImage == null) break missingId;
            id = R.id.more_game_recycler_view;
            RecyclerView moreGameRecyclerView = ViewBindings.findChildViewById(view, id);
            if (moreGameRecyclerView == null) break missingId;
            id = R.id.footer_image;
            ImageView footerImage = ViewBindings.findChildViewById(view, id);
            if (footerImage == null) break missingId;
            return new RecyclerListBinding((LinearLayout) view, headerImage, moreGameRecyclerView, footerImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
