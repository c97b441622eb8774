/*
 * Binds a layout whose root is a SwipeRefreshLayout containing a sort icon, a RecyclerView and a
 * footer. bind walks three lookups through nested null checks and throws, naming the current id,
 * on the first miss. The root is cast between the second and third lookups and stored in two
 * fields, so refreshLayout and innerRefresh always refer to the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import store.blindbox.R;

public final class RefreshListBinding implements ViewBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final ImageView iconView;
    public final RecyclerView listView;
    /**
     * Holds the same SwipeRefreshLayout as refreshLayout, since bind passes the root for both.
     */
    public final SwipeRefreshLayout innerRefresh;
    public final LinearLayout footer;
    public RefreshListBinding(SwipeRefreshLayout refreshLayout, ImageView iconView, RecyclerView listView, SwipeRefreshLayout innerRefresh, LinearLayout footer) {
        this.refreshLayout = refreshLayout;
        this.iconView = iconView;
        this.listView = listView;
        this.innerRefresh = innerRefresh;
        this.footer = footer;
    }
    @Override
    public View getRoot() {
                return refreshLayout;
    }
    public static RefreshListBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        // The lookup order is sort_icon, list_view, then sort_footer, so a message names the
        // earliest of these that is absent.
        id = R.id.sort_icon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.sort_icon);
        if (iconView != null) {
            id = R.id.list_view;
                RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list_view);
            if (listView != null) {
                // The cast happens after two lookups, so a root of the wrong type fails with
                // ClassCastException only if the icon and list were found.
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view;
                id = R.id.sort_footer;
                    LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.sort_footer);
                if (footer != null) {
                    // The root fills both the outer and the inner refresh parameters.
                    return new RefreshListBinding(refreshLayout, iconView, listView, refreshLayout, footer);
                }}}throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
