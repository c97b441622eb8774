/*
 * Inflates a settings-style dialog layout and binds eleven children plus one included bar. inflate
 * looks the children up inside a labelled block, in the same order as the constructor's
 * parameters. The first null lookup breaks out of the block to a single throw that names the id
 * still held in id. The constructor takes every looked-up view but keeps only six of them, so the
 * rest are checked for presence and then discarded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;

import store.blindbox.R;

public final class DialogFrameBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView titleText;
    public final ShapeTextView confirmButton;
    public final TextView messageText;
    public final ItemBarBinding footerBar;
    public final TextView closeText;
    /**
     * Of the twelve arguments, firstButton, secondButton, firstFrame, secondFrame, button and
     * thirdButton are not stored. Only root, titleText, confirmButton, messageText, footerBar and
     * closeText become fields.
     */
    public DialogFrameBinding(FrameLayout root, ShapeTextView firstButton, ShapeTextView secondButton, ShapeFrameLayout firstFrame, TextView titleText, ShapeTextView confirmButton, ShapeFrameLayout secondFrame, TextView messageText, ShapeButton button, ShapeTextView thirdButton, ItemBarBinding footerBar, TextView closeText) {
        this.root = root;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.messageText = messageText;
        this.footerBar = footerBar;
        this.closeText = closeText;
    }
    @Override
    public View getRoot() {
                return root;
    }
    /**
     * Inflates the settings layout without a parent and looks up its rows in constructor order.
     * It throws NullPointerException naming the first id not found.
     */
    public static DialogFrameBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned view is not attached anywhere,
        // so the caller must add it to a window or container itself.
        View view = inflater.inflate(R.layout.dialog_frame, null, false);
        // id of the view being looked up, reported when it is missing
        int id;
        // Every check leaves this block with break when a view is absent, so the throw after the
        // block is reached only on failure. The normal return inside the block skips it.
        missingId: {
            id = R.id.editProfileButton;
            ShapeTextView firstButton = ViewBindings.findChildViewById(view, id);
            if (firstButton == null) break missingId;
            id = R.id.privacyButton;
            ShapeTextView secondButton = ViewBindings.findChildViewById(view, id);
            if (secondButton == null) break missingId;
            id = R.id.clearButton;
            ShapeFrameLayout firstFrame = ViewBindings.findChildViewById(view, id);
            if (firstFrame == null) break missingId;
            id = R.id.cache_size_text;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missingId;
            id = R.id.testButton;
            ShapeTextView confirmButton = ViewBindings.findChildViewById(view, id);
            if (confirmButton == null) break missingId;
            id = R.id.appLanguageAreaText;
            ShapeFrameLayout secondFrame = ViewBindings.findChildViewById(view, id);
            if (secondFrame == null) break missingId;
            id = R.id.language_text;
            TextView messageText = ViewBindings.findChildViewById(view, id);
            if (messageText == null) break missingId;
            id = R.id.footerLogout;
            ShapeButton button = ViewBindings.findChildViewById(view, id);
            if (button == null) break missingId;
            id = R.id.versionButton;
            ShapeTextView thirdButton = ViewBindings.findChildViewById(view, id);
            if (thirdButton == null) break missingId;
            // The included bar is looked up as a plain View and bound through its own binding.
            id = R.id.footer_bar;
            View barView = ViewBindings.findChildViewById(view, id);
            if (barView == null) break missingId;
            // The bar's own bind runs as soon as its view is found and before version_text is
            // checked, so an error inside the bar surfaces before a missing version_text would.
            ItemBarBinding footerBar = ItemBarBinding.bind(barView);
            id = R.id.version_text;
            TextView closeText = ViewBindings.findChildViewById(view, id);
            if (closeText == null) break missingId;
            // The root is cast only after every lookup succeeds, so a missing child is reported
            // even when the root type would not match.
            return new DialogFrameBinding((FrameLayout) view, firstButton, secondButton, firstFrame, titleText, confirmButton, secondFrame, messageText, button, thirdButton, footerBar, closeText);
        }
        // getResourceName turns the numeric id back into its package-qualified resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
