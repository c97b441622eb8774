package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.blindbox.R;

/**
 * Purchase record row: title, time and price.
 */
public final class ItemOrderRecordsBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvTitle;
    public final TextView tvTime;
    public final TextView tvPrice;
    public ItemOrderRecordsBinding(LinearLayout root, TextView tvTitle, TextView tvTime, TextView tvPrice) {
        this.root = root;
        this.tvTitle = tvTitle;
        this.tvTime = tvTime;
        this.tvPrice = tvPrice;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static ItemOrderRecordsBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(view, id);
            if (tvTime == null) break missingId;
            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(view, id);
            if (tvPrice == null) break missingId;
            return new ItemOrderRecordsBinding((LinearLayout) view, tvTitle, tvTime, tvPrice);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
