/*
 * Holds the agreement screen's frame root and its one web view, both passed in by the caller;
 * nothing is inflated or looked up here.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Agreement screen: one web view. The activity looks it up.
 */
public final class ActivityAgreementBinding implements ViewBinding {
    public final FrameLayout root;
    public final WebView webView;
    public ActivityAgreementBinding(FrameLayout root, WebView webView) {
        this.root = root;
        this.webView = webView;
    }
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
