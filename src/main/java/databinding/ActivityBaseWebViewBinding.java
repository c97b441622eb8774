/*
 * Ties the web page screen's layout to typed fields. inflate builds the tree from
 * activity_base_web_view and hands it to bind. bind finds each of seven children by id and passes
 * them to the constructor, with the root cast to LinearLayout. The title bar parts and the web
 * view container are then reachable as final fields. A layout that lacks any of the seven ids
 * fails in bind with a NullPointerException rather than leaving a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.blindbox.R;

/**
 * Web page screen: a title bar with back, title and right-hand button, icon and text, and the
 * container the web view is added to.
 */
public final class ActivityBaseWebViewBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout webViewContent;
    public final ImageView btnBack;
    public final TextView title;
    public final TextView rightBtn;
    public final ImageView rightIcon;
    public final TextView rightText;
    public final FrameLayout rightContainer;
    public ActivityBaseWebViewBinding(LinearLayout root, LinearLayout webViewContent, ImageView btnBack, TextView title, TextView rightBtn, ImageView rightIcon, TextView rightText, FrameLayout rightContainer) {
        this.root = root;
        this.webViewContent = webViewContent;
        this.btnBack = btnBack;
        this.title = title;
        this.rightBtn = rightBtn;
        this.rightIcon = rightIcon;
        this.rightText = rightText;
        this.rightContainer = rightContainer;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    /**
     * Inflates activity_base_web_view without a parent and binds it.
     */
    public static ActivityBaseWebViewBinding inflate(LayoutInflater inflater) {
        // With a null parent, no LayoutParams are built for the root from its layout_ attributes
        // at this point.
        return bind(inflater.inflate(R.layout.activity_base_web_view, null, false));
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static ActivityBaseWebViewBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        // Each failed lookup breaks out of this block to the throw below, skipping the return, so
        // the first missing id decides the message. For example, if web_view_content and btn_back
        // are found but web_title is not, id still holds R.id.web_title and the message ends in
        // id/web_title.
        missingId: {
            id = R.id.web_view_content;
            LinearLayout webViewContent = ViewBindings.findChildViewById(view, id);
            if (webViewContent == null) break missingId;
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(view, id);
            if (btnBack == null) break missingId;
            id = R.id.web_title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) break missingId;
            id = R.id.right_btn;
            TextView rightBtn = ViewBindings.findChildViewById(view, id);
            if (rightBtn == null) break missingId;
            id = R.id.right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(view, id);
            if (rightIcon == null) break missingId;
            id = R.id.right_text;
            TextView rightText = ViewBindings.findChildViewById(view, id);
            if (rightText == null) break missingId;
            id = R.id.right_container;
            FrameLayout rightContainer = ViewBindings.findChildViewById(view, id);
            if (rightContainer == null) break missingId;
            // The root itself is cast, so a layout whose top view is not a LinearLayout throws
            // ClassCastException here even when every id is present.
            return new ActivityBaseWebViewBinding((LinearLayout) view, webViewContent, btnBack, title, rightBtn, rightIcon, rightText, rightContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
