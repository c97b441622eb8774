package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.blindbox.R;

/**
 * Old order list screen: three status tabs and the list.
 */
public final class MyOrderBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvAll;
    public final TextView tvShipped;
    public final TextView tvReceived;
    public final RecyclerView recyclerView;
    public MyOrderBinding(LinearLayout root, TextView tvAll, TextView tvShipped, TextView tvReceived, RecyclerView recyclerView) {
        this.root = root;
        this.tvAll = tvAll;
        this.tvShipped = tvShipped;
        this.tvReceived = tvReceived;
        this.recyclerView = recyclerView;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    /**
     * Inflates my_order without a parent and binds it.
     */
    public static MyOrderBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.my_order, null, false));
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static MyOrderBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        missingId: {
            id = R.id.tv_all;
            TextView tvAll = ViewBindings.findChildViewById(view, id);
            if (tvAll == null) break missingId;
            id = R.id.tv_shipped;
            TextView tvShipped = ViewBindings.findChildViewById(view, id);
            if (tvShipped == null) break missingId;
            id = R.id.tv_received;
            TextView tvReceived = ViewBindings.findChildViewById(view, id);
            if (tvReceived == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) break missingId;
            return new MyOrderBinding((LinearLayout) view, tvAll, tvShipped, tvReceived, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
