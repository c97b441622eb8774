/*
 * Holds the Mine tab's views as final fields and builds itself from an inflated layout. bind looks
 * up every child by id and stops at the first one missing. Otherwise it casts the given view to
 * NestedScrollView as root and passes all the lookups to the constructor. getRoot returns that
 * root. The labelled block ties the many lookups to the single throw after it.
 */
package store.blindbox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.blindbox.R;
import store.blindbox.widget.NumberRunningTextView;

/**
 * Mine tab: profile, balances, order counts and the rows that open the account screens.
 */
public final class MineBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast. The layout's top element must be a NestedScrollView
     * or the cast throws ClassCastException.
     */
    public final NestedScrollView root;
    public final ImageView ivAvatar;
    public final TextView tvNickname;
    public final TextView tvUserId;
    public final ImageView ivInvite;
    public final ImageView ivJoinUs;
    public final TextView tvGolds;
    public final NumberRunningTextView tvFireCoin;
    public final TextView tvRecharge;
    public final TextView tvPropsCount;
    /**
     * The rows are LinearLayouts; if the layout uses another ViewGroup class at these ids, the
     * assignment in bind throws ClassCastException.
     */
    public final LinearLayout layoutWarehouse;
    public final TextView tvItemCount;
    public final LinearLayout layoutUnshipped;
    public final TextView tvUnshippedCount;
    public final LinearLayout layoutShipping;
    public final TextView tvDeliveredCount;
    public final LinearLayout layoutShipFinished;
    public final LinearLayout layoutGoodsRecord;
    public final LinearLayout layoutFireCoin;
    public final LinearLayout layoutDisputeRecord;
    public final LinearLayout layoutBackpack;
    public final LinearLayout layoutInviteFriends;
    public final LinearLayout layoutAddress;
    public final LinearLayout layoutSettings;
    /**
     * Stores each argument as given and checks nothing; bind is the path that makes sure each
     * child view is non-null.
     */
    public MineBinding(NestedScrollView root, ImageView ivAvatar, TextView tvNickname, TextView tvUserId, ImageView ivInvite, ImageView ivJoinUs, TextView tvGolds, NumberRunningTextView tvFireCoin, TextView tvRecharge, TextView tvPropsCount, LinearLayout layoutWarehouse, TextView tvItemCount, LinearLayout layoutUnshipped, TextView tvUnshippedCount, LinearLayout layoutShipping, TextView tvDeliveredCount, LinearLayout layoutShipFinished, LinearLayout layoutGoodsRecord, LinearLayout layoutFireCoin, LinearLayout layoutDisputeRecord, LinearLayout layoutBackpack, LinearLayout layoutInviteFriends, LinearLayout layoutAddress, LinearLayout layoutSettings) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.tvUserId = tvUserId;
        this.ivInvite = ivInvite;
        this.ivJoinUs = ivJoinUs;
        this.tvGolds = tvGolds;
        this.tvFireCoin = tvFireCoin;
        this.tvRecharge = tvRecharge;
        this.tvPropsCount = tvPropsCount;
        this.layoutWarehouse = layoutWarehouse;
        this.tvItemCount = tvItemCount;
        this.layoutUnshipped = layoutUnshipped;
        this.tvUnshippedCount = tvUnshippedCount;
        this.layoutShipping = layoutShipping;
        this.tvDeliveredCount = tvDeliveredCount;
        this.layoutShipFinished = layoutShipFinished;
        this.layoutGoodsRecord = layoutGoodsRecord;
        this.layoutFireCoin = layoutFireCoin;
        this.layoutDisputeRecord = layoutDisputeRecord;
        this.layoutBackpack = layoutBackpack;
        this.layoutInviteFriends = layoutInviteFriends;
        this.layoutAddress = layoutAddress;
        this.layoutSettings = layoutSettings;
    }
    /**
     * The covariant return gives callers the NestedScrollView without a cast.
     */
    @Override
    public NestedScrollView getRoot() {
        return root;
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static MineBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        // Each failed lookup breaks out of this block to the throw below. When every lookup
        // succeeds, the method returns from inside the block, so the throw is reached only on a
        // miss.
        missingId: {
            // id is set before each lookup so that, on a break, it names the view that was just
            // missing. If tv_user_id is absent, the message names tv_user_id, not tv_nickname.
            id = R.id.iv_avatar;
            // A lookup that finds nothing returns null, which the next line turns into a break.
            ImageView ivAvatar = ViewBindings.findChildViewById(view, id);
            if (ivAvatar == null) break missingId;
            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(view, id);
            if (tvNickname == null) break missingId;
            id = R.id.tv_user_id;
            TextView tvUserId = ViewBindings.findChildViewById(view, id);
            if (tvUserId == null) break missingId;
            id = R.id.iv_invite;
            ImageView ivInvite = ViewBindings.findChildViewById(view, id);
            if (ivInvite == null) break missingId;
            id = R.id.iv_join_us;
            ImageView ivJoinUs = ViewBindings.findChildViewById(view, id);
            if (ivJoinUs == null) break missingId;
            id = R.id.tv_golds;
            TextView tvGolds = ViewBindings.findChildViewById(view, id);
            if (tvGolds == null) break missingId;
            id = R.id.tv_fire_coin;
            // If tv_fire_coin is found but is a plain TextView, this line throws
            // ClassCastException instead of the missing-view error.
            NumberRunningTextView tvFireCoin = ViewBindings.findChildViewById(view, id);
            if (tvFireCoin == null) break missingId;
            id = R.id.tv_recharge;
            TextView tvRecharge = ViewBindings.findChildViewById(view, id);
            if (tvRecharge == null) break missingId;
            id = R.id.tv_props_count;
            TextView tvPropsCount = ViewBindings.findChildViewById(view, id);
            if (tvPropsCount == null) break missingId;
            id = R.id.layout_warehouse;
            LinearLayout layoutWarehouse = ViewBindings.findChildViewById(view, id);
            if (layoutWarehouse == null) break missingId;
            id = R.id.tv_item_count;
            TextView tvItemCount = ViewBindings.findChildViewById(view, id);
            if (tvItemCount == null) break missingId;
            id = R.id.layout_unshipped;
            LinearLayout layoutUnshipped = ViewBindings.findChildViewById(view, id);
            if (layoutUnshipped == null) break missingId;
            // Lookups run in the constructor's order, so the first absent id in that order is the
            // one reported, even when later ones are missing too. If tv_unshipped_count and
            // layout_settings are both missing, only tv_unshipped_count is reported.
            id = R.id.tv_unshipped_count;
            TextView tvUnshippedCount = ViewBindings.findChildViewById(view, id);
            if (tvUnshippedCount == null) break missingId;
            id = R.id.layout_shipping;
            LinearLayout layoutShipping = ViewBindings.findChildViewById(view, id);
            if (layoutShipping == null) break missingId;
            id = R.id.tv_delivered_count;
            TextView tvDeliveredCount = ViewBindings.findChildViewById(view, id);
            if (tvDeliveredCount == null) break missingId;
            id = R.id.layout_ship_finished;
            LinearLayout layoutShipFinished = ViewBindings.findChildViewById(view, id);
            if (layoutShipFinished == null) break missingId;
            id = R.id.layout_goods_record;
            LinearLayout layoutGoodsRecord = ViewBindings.findChildViewById(view, id);
            if (layoutGoodsRecord == null) break missingId;
            id = R.id.layout_fire_coin;
            LinearLayout layoutFireCoin = ViewBindings.findChildViewById(view, id);
            if (layoutFireCoin == null) break missingId;
            id = R.id.layout_dispute_record;
            LinearLayout layoutDisputeRecord = ViewBindings.findChildViewById(view, id);
            if (layoutDisputeRecord == null) break missingId;
            id = R.id.layout_backpack;
            LinearLayout layoutBackpack = ViewBindings.findChildViewById(view, id);
            if (layoutBackpack == null) break missingId;
            id = R.id.layout_invite_friends;
            LinearLayout layoutInviteFriends = ViewBindings.findChildViewById(view, id);
            if (layoutInviteFriends == null) break missingId;
            id = R.id.layout_address;
            LinearLayout layoutAddress = ViewBindings.findChildViewById(view, id);
            if (layoutAddress == null) break missingId;
            // This is the last of the twenty-three lookups; getting past its null check means
            // every child was found.
            id = R.id.layout_settings;
            LinearLayout layoutSettings = ViewBindings.findChildViewById(view, id);
            if (layoutSettings == null) break missingId;
            // The root itself is not looked up. The passed view is cast to NestedScrollView and
            // becomes root, followed by the found children in the constructor's order.
            return new MineBinding((NestedScrollView) view, ivAvatar, tvNickname, tvUserId, ivInvite, ivJoinUs, tvGolds, tvFireCoin, tvRecharge, tvPropsCount, layoutWarehouse, tvItemCount, layoutUnshipped, tvUnshippedCount, layoutShipping, tvDeliveredCount, layoutShipFinished, layoutGoodsRecord, layoutFireCoin, layoutDisputeRecord, layoutBackpack, layoutInviteFriends, layoutAddress, layoutSettings);
        }
        // getResourceName turns the int id into its full package:type/entry name, such as one
        // ending in id/tv_golds, so the message says which layout entry is absent. It can itself
        // throw Resources.NotFoundException if those resources do not know the id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
