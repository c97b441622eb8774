package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.blindbox.R;

/**
 * Recharge screen: title bar, pay-item grid and pay-method list.
 */
public final class OrderPendingBinding implements ViewBinding {
    public final LinearLayout root;
    public final TitleBarBinding header;
    public final RecyclerView payItemsList;
    public final RecyclerView payMethodsList;
    public OrderPendingBinding(LinearLayout root, TitleBarBinding header, RecyclerView payItemsList, RecyclerView payMethodsList) {
        this.root = root;
        this.header = header;
        this.payItemsList = payItemsList;
        this.payMethodsList = payMethodsList;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    /**
     * Inflates order_pending without a parent and binds it.
     */
    public static OrderPendingBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.order_pending, null, false));
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static OrderPendingBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        missingId: {
            id = R.id.header;
            View headerView = ViewBindings.findChildViewById(view, id);
            if (headerView == null) break missingId;
            TitleBarBinding header = TitleBarBinding.bind(headerView);
            id = R.id.pay_items_list;
            RecyclerView payItemsList = ViewBindings.findChildViewById(view, id);
            if (payItemsList == null) break missingId;
            id = R.id.pay_methods_list;
            RecyclerView payMethodsList = ViewBindings.findChildViewById(view, id);
            if (payMethodsList == null) break missingId;
            return new OrderPendingBinding((LinearLayout) view, header, payItemsList, payMethodsList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
