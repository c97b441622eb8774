package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.blindbox.R;

/**
 * Paid-box landing screen: the machine title and the open button, which starts hidden.
 */
public final class PayMentOpenBoxBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final TextView openButton;
    public PayMentOpenBoxBinding(LinearLayout root, TextView title, TextView openButton) {
        this.root = root;
        this.title = title;
        this.openButton = openButton;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static PayMentOpenBoxBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        missingId: {
            id = R.id.payment_title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) break missingId;
            id = R.id.open_button;
            TextView openButton = ViewBindings.findChildViewById(view, id);
            if (openButton == null) break missingId;
            return new PayMentOpenBoxBinding((LinearLayout) view, title, openButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
