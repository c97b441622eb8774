/*
 * Binds a grid cell whose root is a FrameLayout and exposes an icon, a title, a badge, an action
 * button and two side panels. bind walks eight child lookups in a fixed order through nested null
 * checks. id always holds the id of the current lookup, so the single throw after the nesting
 * names the first child that was missing. The first four ids match the ones ChoiceLayoutBinding
 * looks up, and panel_layout and desc_text must be present but are not kept in fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

import androidx.viewbinding.ViewBindings;
import store.blindbox.R;

public final class FrameGridBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView iconImage;
    public final TextView titleText;
    public final ImageView badgeImage;
    public final ShapeTextView actionButton;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    /**
     * rootLayout, spareLinear and spareText are accepted but not stored; bind passes the same root
     * object for both root and rootLayout.
     */
    public FrameGridBinding(FrameLayout root, FrameLayout rootLayout, ImageView iconImage, TextView titleText, ImageView badgeImage, ShapeLinearLayout spareLinear, ShapeTextView actionButton, LinearLayout leftPanel, LinearLayout rightPanel, TextView spareText) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.badgeImage = badgeImage;
        this.actionButton = actionButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }
    @Override
    public View getRoot() {
                return root;
    }
    public static FrameGridBinding bind(View view) {
        // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
        // instead of the missing-view exception.
        FrameLayout rootLayout = (FrameLayout) view;
        // id of the view being looked up, reported when it is missing
        int id;
        id = R.id.award_image;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, R.id.award_image);
        if (iconImage != null) {
            id = R.id.item_text;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.item_text);
            if (titleText != null) {
                id = R.id.badge_image;
                    ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(view, R.id.badge_image);
                if (badgeImage != null) {
                    id = R.id.panel_layout;
                        ShapeLinearLayout panel = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.panel_layout);
                    if (panel != null) {
                        // From here on the ids are specific to this grid layout; everything before
                        // this point is shared with the choice item.
                        id = R.id.grid_action_button;
                            ShapeTextView actionButton = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.grid_action_button);
                        if (actionButton != null) {
                            id = R.id.left_panel;
                                LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.left_panel);
                            if (leftPanel != null) {
                                id = R.id.right_panel;
                                    LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.right_panel);
                                if (rightPanel != null) {
                                    // desc_text is the last requirement. It is checked only so
                                    // that the binding fails when it is absent; the constructor
                                    // discards it.
                                    id = R.id.desc_text;
                                        TextView descText = (TextView) ViewBindings.findChildViewById(view, R.id.desc_text);
                                    if (descText != null) {
                                        // A NullPointerException is thrown only when control falls
                                        // out of one of the seven nested ifs.
                                        return new FrameGridBinding(rootLayout, rootLayout, iconImage, titleText, badgeImage, panel, actionButton, leftPanel, rightPanel, descText);
                                    }
                                }}}}}}}throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
