package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;

import store.blindbox.R;

/**
 * Old binding of the fire-coin record row item_fire_coin_log: source text, date and amount, the
 * same three views FireCoinLogBinding holds.
 */
public final class ItemFireCoinLogBinding implements ViewBinding {
    public final ShapeFrameLayout root;
    public final TextView tvName;
    public final TextView tvDate;
    public final TextView tvCount;
    public ItemFireCoinLogBinding(ShapeFrameLayout root, TextView tvName, TextView tvDate, TextView tvCount) {
        this.root = root;
        this.tvName = tvName;
        this.tvDate = tvDate;
        this.tvCount = tvCount;
    }
    @Override
    public ShapeFrameLayout getRoot() {
        return root;
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static ItemFireCoinLogBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        missingId: {
            id = R.id.title;
            TextView tvName = ViewBindings.findChildViewById(view, id);
            if (tvName == null) break missingId;
            id = R.id.ju_date;
            TextView tvDate = ViewBindings.findChildViewById(view, id);
            if (tvDate == null) break missingId;
            id = R.id.ju_amount;
            TextView tvCount = ViewBindings.findChildViewById(view, id);
            if (tvCount == null) break missingId;
            return new ItemFireCoinLogBinding((ShapeFrameLayout) view, tvName, tvDate, tvCount);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
