/*
 * Inflates a layout with a RecyclerView and an included bar, and wraps the bar in its own
 * ItemBarBinding. Its lookups use nested null checks; a failure falls through to one throw that
 * names the current id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import store.blindbox.R;

public final class RecyclerIncludeBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView listView;
    public final ItemBarBinding barLayout;
    public RecyclerIncludeBinding(LinearLayout root, RecyclerView listView, ItemBarBinding barLayout) {
        this.root = root;
        this.listView = listView;
        this.barLayout = barLayout;
    }
    @Override
    public View getRoot() {
                return root;
    }
    public static RecyclerIncludeBinding inflate(LayoutInflater inflater) {
        // The view is inflated without a parent and is not attached, so the caller must place it.
        View view = inflater.inflate(R.layout.recycler_include, null, false);
        // id of the view being looked up, reported when it is missing
        int id;
        // The list is checked first, so when both children are missing only list_view is reported.
        id = R.id.list_view;
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list_view);
        if (listView != null) {
            id = R.id.bar_layout;
                View barView = ViewBindings.findChildViewById(view, R.id.bar_layout);
            if (barView != null) {
                // The bar's own bind runs inside this check and may throw its own exception if the
                // bar's children are missing.
                ItemBarBinding barLayout = ItemBarBinding.bind(barView);
                // The root is cast to LinearLayout only after both children exist.
                return new RecyclerIncludeBinding((LinearLayout) view, listView, barLayout);
            }}throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
