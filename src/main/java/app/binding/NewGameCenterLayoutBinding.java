/*
 * Binds the game-centre tab's layout to typed fields: the user header with animated balance
 * counters, the bonus-pool block, shortcut images, the game list and a floating panel with left
 * and right lists. bind resolves each child by id in a fixed order and builds the binding only
 * when all eighteen are found. The constructor only stores references, so code that already holds
 * the views can skip the lookup.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.blindbox.R;
import store.blindbox.widget.NumberRunningTextView;

/**
 * Game-centre tab. The root, which also serves as parentContent, is the FrameLayout that floating
 * items are added to.
 */
public final class NewGameCenterLayoutBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView avatarImage;
    public final TextView nicknameText;
    /**
     * Balance counters are NumberRunningTextView rather than TextView; bind assigns
     * findChildViewById's generic result to this type, so a view of another class under that id
     * fails there with ClassCastException.
     */
    public final NumberRunningTextView goldsText;
    public final NumberRunningTextView fireCoinText;
    public final NumberRunningTextView stockValueText;
    public final ImageView bonusPoolView;
    public final NumberRunningTextView bonusPoolText;
    public final TextView bonusAvailableText;
    public final ImageView rechargeView;
    public final ImageView rankingView;
    public final ImageView scratchView;
    public final RecyclerView gameRecyclerView;
    public final LinearLayout floatLayout;
    public final RecyclerView gameFloatLeft;
    public final ImageView floatToggle;
    public final ImageView floatArrow;
    /**
     * Typed only as View, so any widget under float_left_dot satisfies the lookup.
     */
    public final View floatLeftDot;
    public final RecyclerView gameFloatRight;
    /**
     * Same object as root, since bind passes rootView for both; a view added here becomes a child
     * of the tab's root.
     */
    public final FrameLayout parentContent;
    /**
     * Stores the arguments as given, with no null checks; bind is the path that guarantees every
     * field is non-null.
     */
    public NewGameCenterLayoutBinding(FrameLayout root, ImageView avatarImage, TextView nicknameText, NumberRunningTextView goldsText, NumberRunningTextView fireCoinText, NumberRunningTextView stockValueText, ImageView bonusPoolView, NumberRunningTextView bonusPoolText, TextView bonusAvailableText, ImageView rechargeView, ImageView rankingView, ImageView scratchView, RecyclerView gameRecyclerView, LinearLayout floatLayout, RecyclerView gameFloatLeft, ImageView floatToggle, ImageView floatArrow, View floatLeftDot, RecyclerView gameFloatRight, FrameLayout parentContent) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.nicknameText = nicknameText;
        this.goldsText = goldsText;
        this.fireCoinText = fireCoinText;
        this.stockValueText = stockValueText;
        this.bonusPoolView = bonusPoolView;
        this.bonusPoolText = bonusPoolText;
        this.bonusAvailableText = bonusAvailableText;
        this.rechargeView = rechargeView;
        this.rankingView = rankingView;
        this.scratchView = scratchView;
        this.gameRecyclerView = gameRecyclerView;
        this.floatLayout = floatLayout;
        this.gameFloatLeft = gameFloatLeft;
        this.floatToggle = floatToggle;
        this.floatArrow = floatArrow;
        this.floatLeftDot = floatLeftDot;
        this.gameFloatRight = gameFloatRight;
        this.parentContent = parentContent;
    }
    @Override
    public FrameLayout getRoot() {
        return root;
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static NewGameCenterLayoutBinding bind(View view) {
        // The cast runs before any lookup, so a view that is not a FrameLayout fails with
        // ClassCastException rather than the missing-view message.
        FrameLayout rootView = (FrameLayout) view;
        // id of the view being looked up, reported when it is missing
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the return and landing on
        // the throw below with id still set to the view that was not found.
        missingId: {
            // Ids are checked in constructor order, so only the first absent one is reported and
            // the ones after it are never searched.
            id = R.id.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(view, id);
            if (avatarImage == null) break missingId;
            id = R.id.nickname_text;
            TextView nicknameText = ViewBindings.findChildViewById(view, id);
            if (nicknameText == null) break missingId;
            id = R.id.golds_text;
            NumberRunningTextView goldsText = ViewBindings.findChildViewById(view, id);
            if (goldsText == null) break missingId;
            id = R.id.fire_coin_text;
            NumberRunningTextView fireCoinText = ViewBindings.findChildViewById(view, id);
            if (fireCoinText == null) break missingId;
            id = R.id.stock_value_text;
            NumberRunningTextView stockValueText = ViewBindings.findChildViewById(view, id);
            if (stockValueText == null) break missingId;
            // The bonus-pool block needs three ids here; dropping any one of them from the layout
            // makes bind throw at that id.
            id = R.id.bonus_pool_view;
            ImageView bonusPoolView = ViewBindings.findChildViewById(view, id);
            if (bonusPoolView == null) break missingId;
            id = R.id.bonus_pool_text;
            NumberRunningTextView bonusPoolText = ViewBindings.findChildViewById(view, id);
            if (bonusPoolText == null) break missingId;
            id = R.id.bonus_available_text;
            TextView bonusAvailableText = ViewBindings.findChildViewById(view, id);
            if (bonusAvailableText == null) break missingId;
            id = R.id.recharge_view;
            ImageView rechargeView = ViewBindings.findChildViewById(view, id);
            if (rechargeView == null) break missingId;
            id = R.id.ranking_view;
            ImageView rankingView = ViewBindings.findChildViewById(view, id);
            if (rankingView == null) break missingId;
            id = R.id.scratch_view;
            ImageView scratchView = ViewBindings.findChildViewById(view, id);
            if (scratchView == null) break missingId;
            // The main game list; its adapter and layout manager are not set here.
            id = R.id.game_recycler_view;
            RecyclerView gameRecyclerView = ViewBindings.findChildViewById(view, id);
            if (gameRecyclerView == null) break missingId;
            // Floating panel: its container, both side lists, the toggle, the arrow and the dot
            // are all required, and missing any one of them throws.
            id = R.id.float_layout;
            LinearLayout floatLayout = ViewBindings.findChildViewById(view, id);
            if (floatLayout == null) break missingId;
            id = R.id.game_float_left;
            RecyclerView gameFloatLeft = ViewBindings.findChildViewById(view, id);
            if (gameFloatLeft == null) break missingId;
            id = R.id.float_toggle;
            ImageView floatToggle = ViewBindings.findChildViewById(view, id);
            if (floatToggle == null) break missingId;
            id = R.id.float_arrow;
            ImageView floatArrow = ViewBindings.findChildViewById(view, id);
            if (floatArrow == null) break missingId;
            id = R.id.float_left_dot;
            View floatLeftDot = ViewBindings.findChildViewById(view, id);
            if (floatLeftDot == null) break missingId;
            id = R.id.game_float_right;
            RecyclerView gameFloatRight = ViewBindings.findChildViewById(view, id);
            if (gameFloatRight == null) break missingId;
            // rootView fills both root and parentContent, so the two fields refer to one
            // FrameLayout.
            return new NewGameCenterLayoutBinding(rootView, avatarImage, nicknameText, goldsText, fireCoinText, stockValueText, bonusPoolView, bonusPoolText, bonusAvailableText, rechargeView, rankingView, scratchView, gameRecyclerView, floatLayout, gameFloatLeft, floatToggle, floatArrow, floatLeftDot, gameFloatRight, rootView);
        }
        // For example, if game_float_left is absent, id holds R.id.game_float_left and the message
        // ends with the full resource name that getResourceName returns for it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
