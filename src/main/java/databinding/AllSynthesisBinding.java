/*
 * Bundles the eight views of the synthesis-all screen behind final fields that the constructor
 * fills once, and getRoot returns the first argument typed as a FrameLayout to match its field.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeImageView;

/**
 * Synthesis-all screen. The activity looks the views up.
 */
public final class AllSynthesisBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView backButton;
    public final TextView coinText;
    public final TextView countText;
    public final LinearLayout contentLayout;
    public final TextView numberText;
    /**
     * A ShapeImageView from the shape library rather than a plain ImageView, so any replacement
     * passed to the constructor must keep that type.
     */
    public final ShapeImageView coverImage;
    public final TextView titleText;
    public AllSynthesisBinding(FrameLayout root, ImageView backButton, TextView coinText, TextView countText, LinearLayout contentLayout, TextView numberText, ShapeImageView coverImage, TextView titleText) {
        this.root = root;
        this.backButton = backButton;
        this.coinText = coinText;
        this.countText = countText;
        this.contentLayout = contentLayout;
        this.numberText = numberText;
        this.coverImage = coverImage;
        this.titleText = titleText;
    }
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
