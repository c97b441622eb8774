/*
 * Binds the recharge screen. inflate builds activity_charge with no parent. bind then finds the
 * title bar include, the two recycler views and the amount text by id, and builds the binding with
 * the root cast to LinearLayout. Lookups run in constructor order, and the first absent id ends
 * binding with a NullPointerException that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.TitleBarBinding;
import store.blindbox.R;

/**
 * Recharge screen: title bar, pay-item grid, pay-method list and the selected amount.
 */
public final class ActivityChargeBinding implements ViewBinding {
    public final LinearLayout root;
    public final TitleBarBinding titleBar;
    public final RecyclerView rvPayItems;
    public final RecyclerView rvPayMethods;
    public final TextView tvPayAmount;
    public ActivityChargeBinding(LinearLayout root, TitleBarBinding titleBar, RecyclerView rvPayItems, RecyclerView rvPayMethods, TextView tvPayAmount) {
        this.root = root;
        this.titleBar = titleBar;
        this.rvPayItems = rvPayItems;
        this.rvPayMethods = rvPayMethods;
        this.tvPayAmount = tvPayAmount;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    /**
     * Inflates activity_charge without a parent and binds it.
     */
    public static ActivityChargeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_charge, null, false));
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static ActivityChargeBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        // A break jumps past the return to the throw while id still holds the id that was not
        // found, for example R.id.rv_pay_methods when only the title bar and the pay-item grid
        // exist.
        missingId: {
            id = R.id.title_bar;
            View titleBarView = ViewBindings.findChildViewById(view, id);
            if (titleBarView == null) break missingId;
            // Only the include's own root is checked against title_bar here. The found view is
            // handed to TitleBarBinding.bind, and whatever that call does runs before rv_pay_items
            // is tried.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            id = R.id.rv_pay_items;
            RecyclerView rvPayItems = ViewBindings.findChildViewById(view, id);
            if (rvPayItems == null) break missingId;
            id = R.id.rv_pay_methods;
            RecyclerView rvPayMethods = ViewBindings.findChildViewById(view, id);
            if (rvPayMethods == null) break missingId;
            id = R.id.tv_pay_amount;
            TextView tvPayAmount = ViewBindings.findChildViewById(view, id);
            if (tvPayAmount == null) break missingId;
            // The root is cast to LinearLayout, and the include's binding is stored in place of
            // its view.
            return new ActivityChargeBinding((LinearLayout) view, titleBar, rvPayItems, rvPayMethods, tvPayAmount);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
