/*
 * Holds the random-box detail screen's views as final fields. The activity passes each view it
 * found to the constructor, which stores it without checks. getRoot returns the FrameLayout that
 * becomes the content view.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

/**
 * Detail screen of a finished random-box game. The activity looks the views up.
 */
public final class OpenRtDetailBinding implements ViewBinding {
    public final FrameLayout root;
    public final ShapeTextView actionButton;
    public final TextView resultButton;
    public final ImageView closeButton;
    public final FrameLayout fragmentContainer;
    public final TextView titleText;
    public OpenRtDetailBinding(FrameLayout root, ShapeTextView actionButton, TextView resultButton, ImageView closeButton, FrameLayout fragmentContainer, TextView titleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.resultButton = resultButton;
        this.closeButton = closeButton;
        this.fragmentContainer = fragmentContainer;
        this.titleText = titleText;
    }
    /**
     * Narrows the ViewBinding return type to FrameLayout, so callers need no cast.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
