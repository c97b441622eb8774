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
 * Old fire-coin screen: the balance and the record list.
 */
public final class FireCoinBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvFireCoin;
    public final RecyclerView recyclerView;
    public FireCoinBinding(LinearLayout root, TextView tvFireCoin, RecyclerView recyclerView) {
        this.root = root;
        this.tvFireCoin = tvFireCoin;
        this.recyclerView = recyclerView;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    /**
     * Inflates fire_coin without a parent and binds it.
     */
    public static FireCoinBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fire_coin, null, false));
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static FireCoinBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        missingId: {
            id = R.id.tv_fire_coin;
            TextView tvFireCoin = ViewBindings.findChildViewById(view, id);
            if (tvFireCoin == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) break missingId;
            return new FireCoinBinding((LinearLayout) view, tvFireCoin, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
