/*
 * Wraps an inflated list item whose root is a FrameLayout and exposes two images, a shaped panel
 * and one label. The two public factories differ only in which id supplies the label and in the
 * variant number they store. Both call the private bind, which looks the children up in a fixed
 * order and throws as soon as one is missing. The item_text child must exist for binding to
 * succeed, but no field keeps it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;

import androidx.viewbinding.ViewBindings;
import store.blindbox.R;

public final class ChoiceLayoutBinding implements ViewBinding {
    public final FrameLayout frame;
    public final FrameLayout secondFrame;
    public final ImageView leadIcon;
    public final ImageView trailIcon;
    public final ShapeLinearLayout panel;
    public final TextView label;
    // 0 when created by bindDefault, 1 when created by bindAlt
    public final int variant;
    /**
     * spareText is needed to get through the lookup chain but is dropped here. frame and
     * secondFrame always receive the same root object from bind.
     */
    public ChoiceLayoutBinding(FrameLayout frame, FrameLayout secondFrame, ImageView leadIcon, TextView spareText, ImageView trailIcon, ShapeLinearLayout panel, TextView label, int v) {
        this.variant = v;
        this.frame = frame;
        this.secondFrame = secondFrame;
        this.leadIcon = leadIcon;
        this.trailIcon = trailIcon;
        this.panel = panel;
        this.label = label;
    }
    @Override
    public View getRoot() {
        return frame;
    }
    /** Finds the label under the id used by the default layout and tags the result with variant 0. */
    public static ChoiceLayoutBinding bindDefault(View view) {
        return bind(view, R.id.label_text, 0);
    }
    /**
     * Runs the same lookups as bindDefault, but takes the label from desc_text and tags the result
     * with variant 1.
     */
    public static ChoiceLayoutBinding bindAlt(View view) {
        return bind(view, R.id.desc_text, 1);
    }
    /** Lookups stop at the first missing child, and that child's resource name is reported. */
    private static ChoiceLayoutBinding bind(View view, int labelId, int variant) {
        // The cast runs before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException rather than with the missing-view exception.
        FrameLayout rootLayout = (FrameLayout) view;
        // id of the view being looked up, reported when it is missing
        int id;
        id = R.id.award_image;
                ImageView leadIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.award_image);
        if (leadIcon != null) {
            id = R.id.item_text;
                TextView spareText = (TextView) ViewBindings.findChildViewById(view, R.id.item_text);
            if (spareText != null) {
                id = R.id.badge_image;
                    ImageView trailIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.badge_image);
                if (trailIcon != null) {
                    id = R.id.panel_layout;
                        ShapeLinearLayout panel = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.panel_layout);
                    if (panel != null) {
                        // The label id is the only lookup that differs between the two factories.
                        // It is checked last, so a missing label is reported only after all four
                        // fixed children were found.
                        id = labelId;
                            TextView label = (TextView) ViewBindings.findChildViewById(view, labelId);
                        if (label != null) {
                            // The same root is passed for both frame parameters.
                            return new ChoiceLayoutBinding(rootLayout, rootLayout, leadIcon, spareText, trailIcon, panel, label, variant);
                        }
                    }}}}throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
