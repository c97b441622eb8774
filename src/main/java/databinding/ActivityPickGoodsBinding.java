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
 * Goods picker: the list, the selected count and the confirm button.
 */
public final class ActivityPickGoodsBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final TextView selectedText;
    public final TextView confirmButton;
    public ActivityPickGoodsBinding(LinearLayout root, RecyclerView recyclerView, TextView selectedText, TextView confirmButton) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.selectedText = selectedText;
        this.confirmButton = confirmButton;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    /**
     * Inflates activity_pick_goods without a parent and binds it.
     */
    public static ActivityPickGoodsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_pick_goods, null, false));
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static ActivityPickGoodsBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) break missingId;
            id = R.id.selected_text;
            TextView selectedText = ViewBindings.findChildViewById(view, id);
            if (selectedText == null) break missingId;
            id = R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(view, id);
            if (confirmButton == null) break missingId;
            return new ActivityPickGoodsBinding((LinearLayout) view, recyclerView, selectedText, confirmButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
