package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding for a dialog frame. footerBar is a nested binding for an included bar, so the bar's
 * views are reached through it rather than through fields here.
 */
public final class DialogFrameBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView titleText;
    public final ShapeTextView confirmButton;
    public final TextView messageText;
    public final ItemBarBinding footerBar;
    public final TextView closeText;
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
                // The root is the outer FrameLayout passed first to the constructor.
                return root;
    }
}
