/*
 * Binds the order list screen from a tree the caller has already inflated. bind resolves the item
 * bar include, the join-us image, three tab texts and the order list by id. It builds the binding
 * on the root cast to LinearLayout. The first missing id ends binding with a NullPointerException
 * that names it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.ItemBarBinding;
import store.blindbox.R;

/**
 * Order list screen: title bar, join-us image, three status tabs and the order list.
 */
public final class ActivityMyOrderBinding implements ViewBinding {
    public final LinearLayout root;
    public final ItemBarBinding itemBar;
    public final ImageView joinUsButton;
    public final TextView tabOne;
    public final TextView tabThree;
    public final TextView tabFour;
    public final RecyclerView recyclerView;
    public ActivityMyOrderBinding(LinearLayout root, ItemBarBinding itemBar, ImageView joinUsButton, TextView tabOne, TextView tabThree, TextView tabFour, RecyclerView recyclerView) {
        this.root = root;
        this.itemBar = itemBar;
        this.joinUsButton = joinUsButton;
        this.tabOne = tabOne;
        this.tabThree = tabThree;
        this.tabFour = tabFour;
        this.recyclerView = recyclerView;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static ActivityMyOrderBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        // Each null lookup breaks to the throw with id still naming it. A layout lacking
        // recycler_view gets through all five earlier lookups and reports id/recycler_view.
        missingId: {
            id = R.id.item_bar;
            View itemBarView = ViewBindings.findChildViewById(view, id);
            if (itemBarView == null) break missingId;
            // Only item_bar's presence is checked here. The found view goes to
            // ItemBarBinding.bind, which runs before join_us_button is looked up.
            ItemBarBinding itemBar = ItemBarBinding.bind(itemBarView);
            id = R.id.join_us_button;
            ImageView joinUsButton = ViewBindings.findChildViewById(view, id);
            if (joinUsButton == null) break missingId;
            // The three tabs are bound from tab_one, tab_three and tab_four, in that order.
            id = R.id.tab_one;
            TextView tabOne = ViewBindings.findChildViewById(view, id);
            if (tabOne == null) break missingId;
            id = R.id.tab_three;
            TextView tabThree = ViewBindings.findChildViewById(view, id);
            if (tabThree == null) break missingId;
            id = R.id.tab_four;
            TextView tabFour = ViewBindings.findChildViewById(view, id);
            if (tabFour == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) break missingId;
            // The root is cast to LinearLayout; a root of another type throws ClassCastException
            // here.
            return new ActivityMyOrderBinding((LinearLayout) view, itemBar, joinUsButton, tabOne, tabThree, tabFour, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
