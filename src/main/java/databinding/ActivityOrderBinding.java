/*
 * Binds the delivery order layout. inflate builds activity_order with no parent and passes it to
 * bind. bind finds the add-address text, goods list, default flag, freight money text and submit
 * text by id, and wraps them with the root cast to LinearLayout. A layout lacking any of the five
 * ids fails in bind with a NullPointerException naming the first absent one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fabiomsr.moneytextview.MoneyTextView;

import store.blindbox.R;

/**
 * Old delivery order screen: address, goods list, freight and the submit button.
 */
public final class ActivityOrderBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvAddAddress;
    public final RecyclerView recyclerViewGoods;
    public final TextView defaultFlag;
    public final MoneyTextView tvFreight;
    public final TextView tvSubmit;
    public ActivityOrderBinding(LinearLayout root, TextView tvAddAddress, RecyclerView recyclerViewGoods, TextView defaultFlag, MoneyTextView tvFreight, TextView tvSubmit) {
        this.root = root;
        this.tvAddAddress = tvAddAddress;
        this.recyclerViewGoods = recyclerViewGoods;
        this.defaultFlag = defaultFlag;
        this.tvFreight = tvFreight;
        this.tvSubmit = tvSubmit;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    /**
     * Inflates activity_order without a parent and binds it.
     */
    public static ActivityOrderBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes produce no LayoutParams until it is
        // placed in a container.
        return bind(inflater.inflate(R.layout.activity_order, null, false));
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static ActivityOrderBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        // Lookups go in constructor order, and a null breaks out to the throw with id unchanged.
        // If tv_freight is absent, the three earlier views are found and the message ends in
        // id/tv_freight.
        missingId: {
            id = R.id.tv_add_address;
            TextView tvAddAddress = ViewBindings.findChildViewById(view, id);
            if (tvAddAddress == null) break missingId;
            id = R.id.recycler_view_goods;
            RecyclerView recyclerViewGoods = ViewBindings.findChildViewById(view, id);
            if (recyclerViewGoods == null) break missingId;
            id = R.id.default_flag;
            TextView defaultFlag = ViewBindings.findChildViewById(view, id);
            if (defaultFlag == null) break missingId;
            id = R.id.tv_freight;
            // tvFreight is typed as MoneyTextView, so a view of another class under tv_freight
            // throws ClassCastException on this assignment instead of the NullPointerException.
            MoneyTextView tvFreight = ViewBindings.findChildViewById(view, id);
            if (tvFreight == null) break missingId;
            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(view, id);
            if (tvSubmit == null) break missingId;
            // The root is cast to LinearLayout, and the five found views follow in constructor
            // order.
            return new ActivityOrderBinding((LinearLayout) view, tvAddAddress, recyclerViewGoods, defaultFlag, tvFreight, tvSubmit);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
