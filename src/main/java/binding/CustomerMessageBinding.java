package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.ItemBarBinding;
import store.blindbox.R;

/**
 * Question list screen: the title bar, a hint and the list.
 */
public final class CustomerMessageBinding implements ViewBinding {
    public final LinearLayout root;
    public final ItemBarBinding title;
    public final TextView tvHint;
    public final ListView listView;
    public CustomerMessageBinding(LinearLayout root, ItemBarBinding title, TextView tvHint, ListView listView) {
        this.root = root;
        this.title = title;
        this.tvHint = tvHint;
        this.listView = listView;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    /**
     * Inflates customer_message without a parent and binds it.
     */
    public static CustomerMessageBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.customer_message, null, false));
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static CustomerMessageBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        missingId: {
            id = R.id.title_layout;
            View titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) break missingId;
            ItemBarBinding title = ItemBarBinding.bind(titleView);
            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(view, id);
            if (tvHint == null) break missingId;
            id = R.id.list_view_messages;
            ListView listView = ViewBindings.findChildViewById(view, id);
            if (listView == null) break missingId;
            return new CustomerMessageBinding((LinearLayout) view, title, tvHint, listView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
