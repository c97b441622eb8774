/*
 * Binds the warehouse layout. bind looks up five children by id, in the order of the constructor's
 * parameters, and throws on the first id not found. Otherwise it wraps them with the LinearLayout
 * root. The returned object keeps them in final fields for the screen's code to reach.
 */
package store.blindbox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.blindbox.R;

/**
 * Warehouse tab: the refreshable goods list and the sell, exchange and ship buttons.
 */
public final class RepoBinding implements ViewBinding {
    public final LinearLayout root;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerViewRespo;
    public final ImageView imgSell;
    public final TextView tvExchange;
    public final TextView tvShip;
    /**
     * Stores the views unchecked. Two TextView parameters sit side by side, so swapping tvExchange
     * and tvShip here or in bind would compile.
     */
    public RepoBinding(LinearLayout root, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerViewRespo, ImageView imgSell, TextView tvExchange, TextView tvShip) {
        this.root = root;
        this.swipeRefresh = swipeRefresh;
        this.recyclerViewRespo = recyclerViewRespo;
        this.imgSell = imgSell;
        this.tvExchange = tvExchange;
        this.tvShip = tvShip;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static RepoBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        // A null from any lookup skips the return. For example, if tv_ship is missing, four
        // lookups succeed and the throw reports R.id.tv_ship.
        missingId: {
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, id);
            if (swipeRefresh == null) break missingId;
            id = R.id.recycler_view_respo;
            RecyclerView recyclerViewRespo = ViewBindings.findChildViewById(view, id);
            if (recyclerViewRespo == null) break missingId;
            id = R.id.img_sell;
            ImageView imgSell = ViewBindings.findChildViewById(view, id);
            if (imgSell == null) break missingId;
            id = R.id.tv_exchange;
            TextView tvExchange = ViewBindings.findChildViewById(view, id);
            if (tvExchange == null) break missingId;
            id = R.id.tv_ship;
            TextView tvShip = ViewBindings.findChildViewById(view, id);
            if (tvShip == null) break missingId;
            // view must be a LinearLayout. Another root type fails this cast with
            // ClassCastException after the five lookups succeed.
            return new RepoBinding((LinearLayout) view, swipeRefresh, recyclerViewRespo, imgSell, tvExchange, tvShip);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
