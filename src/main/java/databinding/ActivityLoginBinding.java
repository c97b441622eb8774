package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import store.blindbox.R;

/**
 * Login screen. The sign-in buttons come from the sign-in picker, so only the root is bound.
 */
public final class ActivityLoginBinding implements ViewBinding {
    public final FrameLayout root;
    public ActivityLoginBinding(FrameLayout root) {
        this.root = root;
    }
    @Override
    public FrameLayout getRoot() {
        return root;
    }
    /**
     * Inflates activity_login without a parent and binds it.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_login, null, false));
    }
    public static ActivityLoginBinding bind(View view) {
        return new ActivityLoginBinding((FrameLayout) view);
    }
}
