/*
 * Binds the box-opening layout. bind searches the given tree for 19 child views by id and fails on
 * the first absent one, naming that id's resource. Otherwise it builds a binding whose root is
 * that tree cast to FrameLayout. Callers then reach the video, award panel, refund row and action
 * buttons through final fields. The lookup order in bind and the constructor's parameter order
 * match, and both must change together when the layout gains or loses a view.
 */
package store.blindbox.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.blindbox.R;
import store.blindbox.widget.ScalableVideoView;

/**
 * Box-opening page: the video, the touch hint, the award panel with its goods and refund views,
 * the action buttons and a mask that swallows taps.
 */
public final class OpenBoxBinding implements ViewBinding {
    public final FrameLayout root;
    /**
     * Typed as ScalableVideoView, so the view under video_view must be of that class. A view of
     * another class fails with ClassCastException at the lookup's assignment, before the null
     * check runs.
     */
    public final ScalableVideoView videoView;
    public final ImageView touchHint;
    public final ImageView rightClose;
    public final ImageView awardBackground;
    public final FrameLayout awardPanel;
    public final LinearLayout awardDialog;
    public final ImageView shakeView;
    public final ImageView awardLevelImage;
    public final ImageView goodsImage;
    public final TextView goodsTitle;
    public final TextView goodsPrice;
    public final LinearLayout refundLayout;
    public final ImageView refundStatusImage;
    public final TextView goodsRefund;
    public final LinearLayout actionPanel;
    public final TextView sellBox;
    public final TextView unboxRandomly;
    public final TextView unboxRandomlyOccupy;
    /**
     * Held as a plain View, so a view of any type under click_mask satisfies the lookup.
     */
    public final View clickMask;
    /**
     * Stores the 20 views with no check. The order matches the fields and the call in bind. Many
     * adjacent ImageView and TextView parameters could be swapped without a compile error.
     */
    public OpenBoxBinding(FrameLayout root, ScalableVideoView videoView, ImageView touchHint, ImageView rightClose, ImageView awardBackground, FrameLayout awardPanel, LinearLayout awardDialog, ImageView shakeView, ImageView awardLevelImage, ImageView goodsImage, TextView goodsTitle, TextView goodsPrice, LinearLayout refundLayout, ImageView refundStatusImage, TextView goodsRefund, LinearLayout actionPanel, TextView sellBox, TextView unboxRandomly, TextView unboxRandomlyOccupy, View clickMask) {
        this.root = root;
        this.videoView = videoView;
        this.touchHint = touchHint;
        this.rightClose = rightClose;
        this.awardBackground = awardBackground;
        this.awardPanel = awardPanel;
        this.awardDialog = awardDialog;
        this.shakeView = shakeView;
        this.awardLevelImage = awardLevelImage;
        this.goodsImage = goodsImage;
        this.goodsTitle = goodsTitle;
        this.goodsPrice = goodsPrice;
        this.refundLayout = refundLayout;
        this.refundStatusImage = refundStatusImage;
        this.goodsRefund = goodsRefund;
        this.actionPanel = actionPanel;
        this.sellBox = sellBox;
        this.unboxRandomly = unboxRandomly;
        this.unboxRandomlyOccupy = unboxRandomlyOccupy;
        this.clickMask = clickMask;
    }
    /**
     * Returns the FrameLayout given to bind, not a looked-up child.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static OpenBoxBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        // A null from any lookup breaks to the throw after this block, skipping the return, with
        // id left at the view that was missing.
        missingId: {
            // Lookups run in field order. If award_panel is absent, the first four lookups
            // succeed, id stays at R.id.award_panel and the error names award_panel.
            id = R.id.video_view;
            ScalableVideoView videoView = ViewBindings.findChildViewById(view, id);
            if (videoView == null) break missingId;
            id = R.id.touch_hint;
            ImageView touchHint = ViewBindings.findChildViewById(view, id);
            if (touchHint == null) break missingId;
            id = R.id.right_close;
            ImageView rightClose = ViewBindings.findChildViewById(view, id);
            if (rightClose == null) break missingId;
            id = R.id.award_background;
            ImageView awardBackground = ViewBindings.findChildViewById(view, id);
            if (awardBackground == null) break missingId;
            id = R.id.award_panel;
            FrameLayout awardPanel = ViewBindings.findChildViewById(view, id);
            if (awardPanel == null) break missingId;
            id = R.id.award_dialog;
            LinearLayout awardDialog = ViewBindings.findChildViewById(view, id);
            if (awardDialog == null) break missingId;
            id = R.id.shake_view;
            ImageView shakeView = ViewBindings.findChildViewById(view, id);
            if (shakeView == null) break missingId;
            id = R.id.award_level_image;
            ImageView awardLevelImage = ViewBindings.findChildViewById(view, id);
            if (awardLevelImage == null) break missingId;
            id = R.id.goods_image;
            ImageView goodsImage = ViewBindings.findChildViewById(view, id);
            if (goodsImage == null) break missingId;
            id = R.id.goods_title;
            TextView goodsTitle = ViewBindings.findChildViewById(view, id);
            if (goodsTitle == null) break missingId;
            id = R.id.goods_price;
            TextView goodsPrice = ViewBindings.findChildViewById(view, id);
            if (goodsPrice == null) break missingId;
            id = R.id.refund_layout;
            LinearLayout refundLayout = ViewBindings.findChildViewById(view, id);
            if (refundLayout == null) break missingId;
            id = R.id.refund_status_image;
            ImageView refundStatusImage = ViewBindings.findChildViewById(view, id);
            if (refundStatusImage == null) break missingId;
            id = R.id.goods_refund;
            TextView goodsRefund = ViewBindings.findChildViewById(view, id);
            if (goodsRefund == null) break missingId;
            id = R.id.action_panel;
            LinearLayout actionPanel = ViewBindings.findChildViewById(view, id);
            if (actionPanel == null) break missingId;
            id = R.id.sell_box;
            TextView sellBox = ViewBindings.findChildViewById(view, id);
            if (sellBox == null) break missingId;
            id = R.id.unbox_randomly;
            TextView unboxRandomly = ViewBindings.findChildViewById(view, id);
            if (unboxRandomly == null) break missingId;
            id = R.id.unbox_randomly_occupy;
            TextView unboxRandomlyOccupy = ViewBindings.findChildViewById(view, id);
            if (unboxRandomlyOccupy == null) break missingId;
            id = R.id.click_mask;
            View clickMask = ViewBindings.findChildViewById(view, id);
            if (clickMask == null) break missingId;
            // Reached only when all 19 lookups returned views. A root that is not a FrameLayout
            // fails this cast with ClassCastException.
            return new OpenBoxBinding((FrameLayout) view, videoView, touchHint, rightClose, awardBackground, awardPanel, awardDialog, shakeView, awardLevelImage, goodsImage, goodsTitle, goodsPrice, refundLayout, refundStatusImage, goodsRefund, actionPanel, sellBox, unboxRandomly, unboxRandomlyOccupy, clickMask);
        }
        // The id is turned into its resource name for the message. getResourceName needs an id
        // known to the app's resources, which holds for the R.id values used above.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
