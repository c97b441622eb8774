package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.ItemBarBinding;
import store.blindbox.R;

/**
 * Account and security screen: the title bar and the delete-account button.
 */
public final class AccountBinding implements ViewBinding {
    public final LinearLayout root;
    public final ItemBarBinding titleBar;
    public final TextView btnDestroyAccount;
    public AccountBinding(LinearLayout root, ItemBarBinding titleBar, TextView btnDestroyAccount) {
        this.root = root;
        this.titleBar = titleBar;
        this.btnDestroyAccount = btnDestroyAccount;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    /**
     * Inflates account without a parent and binds it.
     */
    public static AccountBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.account, null, false));
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static AccountBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        missingId: {
            id = R.id.title_bar;
            View titleBarView = ViewBindings.findChildViewById(view, id);
            if (titleBarView == null) break missingId;
            ItemBarBinding titleBar = ItemBarBinding.bind(titleBarView);
            id = R.id.btn_destroy_account;
            TextView btnDestroyAccount = ViewBindings.findChildViewById(view, id);
            if (btnDestroyAccount == null) break missingId;
            return new AccountBinding((LinearLayout) view, titleBar, btnDestroyAccount);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
