package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.blindbox.R;

/**
 * Old purchase records screen: one list.
 */
public final class ActivityOrderRecordsBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public ActivityOrderRecordsBinding(LinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    /**
     * Inflates activity_order_records without a parent and binds it.
     */
    public static ActivityOrderRecordsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_order_records, null, false));
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static ActivityOrderRecordsBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) break missingId;
            return new ActivityOrderRecordsBinding((LinearLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
