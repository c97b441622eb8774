/*
 * Gives the seven-day sign-in layout typed view references, so callers need no lookups of their
 * own. The static bind walks the inflated tree, finds each required child by id and hands them all
 * to the constructor. If any is absent, bind stops at that id and throws, so a binding that bind
 * returns has no null view. The root is not searched for: it is the view passed to bind, cast to
 * NestedScrollView. All fields are final and set once, so the binding shows the tree as it stood
 * when bound.
 */
package store.blindbox.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.blindbox.R;

/**
 * Seven-day sign-in page: the sign-in controls, two goods lists and a frame per day with its
 * icon, count, claim button and badge.
 */
public final class NewbieSevenEventDialogBinding implements ViewBinding {
    /**
     * The view given to bind itself, not a child found by id; getRoot hands it back as the top of
     * the bound tree.
     */
    public final NestedScrollView root;
    public final ImageView ivSignInHand;
    public final CheckBox checkSignIn;
    public final TextView btnSignIn;
    public final TextView btnNavSignIn;
    public final RecyclerView rvTopGoods;
    public final RecyclerView rvBottomGoods;
    /**
     * Day 1 has the fullest set: frame, icon, count, claim button and badge. Days 3 to 6 repeat
     * that shape.
     */
    public final FrameLayout frameDay1;
    public final ImageView ivDay1Icon;
    public final TextView tvDay1Count;
    public final TextView btnDay1Claim;
    public final ImageView badgeDay1;
    /**
     * Day 2 binds a frame, claim button and badge, with no icon or count view.
     */
    public final FrameLayout frameDay2;
    public final TextView btnDay2Claim;
    public final ImageView badgeDay2;
    public final FrameLayout frameDay3;
    public final ImageView ivDay3Icon;
    public final TextView tvDay3Count;
    public final TextView btnDay3Claim;
    public final ImageView badgeDay3;
    public final FrameLayout frameDay4;
    public final ImageView ivDay4Icon;
    public final TextView tvDay4Count;
    public final TextView btnDay4Claim;
    public final ImageView badgeDay4;
    public final FrameLayout frameDay5;
    public final ImageView ivDay5Icon;
    public final TextView tvDay5Count;
    public final TextView btnDay5Claim;
    public final ImageView badgeDay5;
    public final FrameLayout frameDay6;
    public final ImageView ivDay6Icon;
    public final TextView tvDay6Count;
    public final TextView btnDay6Claim;
    public final ImageView badgeDay6;
    /**
     * Day 7 binds just its frame and claim button, with no icon, count or badge.
     */
    public final FrameLayout frameDay7;
    public final TextView btnDay7Claim;
    /**
     * Stores the 37 views as given, with no null or type check. The arguments must line up with
     * the call in bind. Neighbouring parameters share types, such as tvDay1Count and btnDay1Claim,
     * so a swap would still compile and bind the wrong view.
     */
    public NewbieSevenEventDialogBinding(NestedScrollView root, ImageView ivSignInHand, CheckBox checkSignIn, TextView btnSignIn, TextView btnNavSignIn, RecyclerView rvTopGoods, RecyclerView rvBottomGoods, FrameLayout frameDay1, ImageView ivDay1Icon, TextView tvDay1Count, TextView btnDay1Claim, ImageView badgeDay1, FrameLayout frameDay2, TextView btnDay2Claim, ImageView badgeDay2, FrameLayout frameDay3, ImageView ivDay3Icon, TextView tvDay3Count, TextView btnDay3Claim, ImageView badgeDay3, FrameLayout frameDay4, ImageView ivDay4Icon, TextView tvDay4Count, TextView btnDay4Claim, ImageView badgeDay4, FrameLayout frameDay5, ImageView ivDay5Icon, TextView tvDay5Count, TextView btnDay5Claim, ImageView badgeDay5, FrameLayout frameDay6, ImageView ivDay6Icon, TextView tvDay6Count, TextView btnDay6Claim, ImageView badgeDay6, FrameLayout frameDay7, TextView btnDay7Claim) {
        this.root = root;
        this.ivSignInHand = ivSignInHand;
        this.checkSignIn = checkSignIn;
        this.btnSignIn = btnSignIn;
        this.btnNavSignIn = btnNavSignIn;
        this.rvTopGoods = rvTopGoods;
        this.rvBottomGoods = rvBottomGoods;
        this.frameDay1 = frameDay1;
        this.ivDay1Icon = ivDay1Icon;
        this.tvDay1Count = tvDay1Count;
        this.btnDay1Claim = btnDay1Claim;
        this.badgeDay1 = badgeDay1;
        this.frameDay2 = frameDay2;
        this.btnDay2Claim = btnDay2Claim;
        this.badgeDay2 = badgeDay2;
        this.frameDay3 = frameDay3;
        this.ivDay3Icon = ivDay3Icon;
        this.tvDay3Count = tvDay3Count;
        this.btnDay3Claim = btnDay3Claim;
        this.badgeDay3 = badgeDay3;
        this.frameDay4 = frameDay4;
        this.ivDay4Icon = ivDay4Icon;
        this.tvDay4Count = tvDay4Count;
        this.btnDay4Claim = btnDay4Claim;
        this.badgeDay4 = badgeDay4;
        this.frameDay5 = frameDay5;
        this.ivDay5Icon = ivDay5Icon;
        this.tvDay5Count = tvDay5Count;
        this.btnDay5Claim = btnDay5Claim;
        this.badgeDay5 = badgeDay5;
        this.frameDay6 = frameDay6;
        this.ivDay6Icon = ivDay6Icon;
        this.tvDay6Count = tvDay6Count;
        this.btnDay6Claim = btnDay6Claim;
        this.badgeDay6 = badgeDay6;
        this.frameDay7 = frameDay7;
        this.btnDay7Claim = btnDay7Claim;
    }
    /**
     * Returns the NestedScrollView given to bind, the top of the bound tree.
     */
    @Override
    public NestedScrollView getRoot() {
        return root;
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static NewbieSevenEventDialogBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        // Every failed lookup breaks out of this block, skipping the return and landing on the
        // throw below, with id still holding the id that failed. Only a run where all 36 lookups
        // succeed reaches the return.
        missingId: {
            // id is set before each lookup so the error can name that view. For example, if
            // frame_day3 is absent, the lookups stop there, id is R.id.frame_day3 and the views
            // after it are never searched.
            id = R.id.iv_sign_in_hand;
            // findChildViewById searches the children of view and skips view itself, so an id set
            // on the root would not be found here.
            ImageView ivSignInHand = ViewBindings.findChildViewById(view, id);
            if (ivSignInHand == null) break missingId;
            id = R.id.check_sign_in;
            CheckBox checkSignIn = ViewBindings.findChildViewById(view, id);
            if (checkSignIn == null) break missingId;
            id = R.id.btn_sign_in;
            TextView btnSignIn = ViewBindings.findChildViewById(view, id);
            if (btnSignIn == null) break missingId;
            id = R.id.btn_nav_sign_in;
            TextView btnNavSignIn = ViewBindings.findChildViewById(view, id);
            if (btnNavSignIn == null) break missingId;
            id = R.id.rv_top_goods;
            RecyclerView rvTopGoods = ViewBindings.findChildViewById(view, id);
            if (rvTopGoods == null) break missingId;
            id = R.id.rv_bottom_goods;
            RecyclerView rvBottomGoods = ViewBindings.findChildViewById(view, id);
            if (rvBottomGoods == null) break missingId;
            id = R.id.frame_day1;
            FrameLayout frameDay1 = ViewBindings.findChildViewById(view, id);
            if (frameDay1 == null) break missingId;
            id = R.id.iv_day1_icon;
            ImageView ivDay1Icon = ViewBindings.findChildViewById(view, id);
            if (ivDay1Icon == null) break missingId;
            id = R.id.tv_day1_count;
            TextView tvDay1Count = ViewBindings.findChildViewById(view, id);
            if (tvDay1Count == null) break missingId;
            id = R.id.btn_day1_claim;
            TextView btnDay1Claim = ViewBindings.findChildViewById(view, id);
            if (btnDay1Claim == null) break missingId;
            id = R.id.badge_day1;
            ImageView badgeDay1 = ViewBindings.findChildViewById(view, id);
            if (badgeDay1 == null) break missingId;
            id = R.id.frame_day2;
            FrameLayout frameDay2 = ViewBindings.findChildViewById(view, id);
            if (frameDay2 == null) break missingId;
            id = R.id.btn_day2_claim;
            TextView btnDay2Claim = ViewBindings.findChildViewById(view, id);
            if (btnDay2Claim == null) break missingId;
            id = R.id.badge_day2;
            ImageView badgeDay2 = ViewBindings.findChildViewById(view, id);
            if (badgeDay2 == null) break missingId;
            id = R.id.frame_day3;
            FrameLayout frameDay3 = ViewBindings.findChildViewById(view, id);
            if (frameDay3 == null) break missingId;
            id = R.id.iv_day3_icon;
            ImageView ivDay3Icon = ViewBindings.findChildViewById(view, id);
            if (ivDay3Icon == null) break missingId;
            id = R.id.tv_day3_count;
            TextView tvDay3Count = ViewBindings.findChildViewById(view, id);
            if (tvDay3Count == null) break missingId;
            id = R.id.btn_day3_claim;
            TextView btnDay3Claim = ViewBindings.findChildViewById(view, id);
            if (btnDay3Claim == null) break missingId;
            id = R.id.badge_day3;
            ImageView badgeDay3 = ViewBindings.findChildViewById(view, id);
            if (badgeDay3 == null) break missingId;
            id = R.id.frame_day4;
            FrameLayout frameDay4 = ViewBindings.findChildViewById(view, id);
            if (frameDay4 == null) break missingId;
            id = R.id.iv_day4_icon;
            ImageView ivDay4Icon = ViewBindings.findChildViewById(view, id);
            if (ivDay4Icon == null) break missingId;
            id = R.id.tv_day4_count;
            TextView tvDay4Count = ViewBindings.findChildViewById(view, id);
            if (tvDay4Count == null) break missingId;
            id = R.id.btn_day4_claim;
            TextView btnDay4Claim = ViewBindings.findChildViewById(view, id);
            if (btnDay4Claim == null) break missingId;
            id = R.id.badge_day4;
            ImageView badgeDay4 = ViewBindings.findChildViewById(view, id);
            if (badgeDay4 == null) break missingId;
            id = R.id.frame_day5;
            FrameLayout frameDay5 = ViewBindings.findChildViewById(view, id);
            if (frameDay5 == null) break missingId;
            id = R.id.iv_day5_icon;
            ImageView ivDay5Icon = ViewBindings.findChildViewById(view, id);
            if (ivDay5Icon == null) break missingId;
            id = R.id.tv_day5_count;
            TextView tvDay5Count = ViewBindings.findChildViewById(view, id);
            if (tvDay5Count == null) break missingId;
            id = R.id.btn_day5_claim;
            TextView btnDay5Claim = ViewBindings.findChildViewById(view, id);
            if (btnDay5Claim == null) break missingId;
            id = R.id.badge_day5;
            ImageView badgeDay5 = ViewBindings.findChildViewById(view, id);
            if (badgeDay5 == null) break missingId;
            id = R.id.frame_day6;
            FrameLayout frameDay6 = ViewBindings.findChildViewById(view, id);
            if (frameDay6 == null) break missingId;
            id = R.id.iv_day6_icon;
            ImageView ivDay6Icon = ViewBindings.findChildViewById(view, id);
            if (ivDay6Icon == null) break missingId;
            id = R.id.tv_day6_count;
            TextView tvDay6Count = ViewBindings.findChildViewById(view, id);
            if (tvDay6Count == null) break missingId;
            id = R.id.btn_day6_claim;
            TextView btnDay6Claim = ViewBindings.findChildViewById(view, id);
            if (btnDay6Claim == null) break missingId;
            id = R.id.badge_day6;
            ImageView badgeDay6 = ViewBindings.findChildViewById(view, id);
            if (badgeDay6 == null) break missingId;
            // Day 7 is looked up with only two views. Adding a view for it needs a new field, a
            // constructor parameter and a lookup here, all in matching positions.
            id = R.id.frame_day7;
            FrameLayout frameDay7 = ViewBindings.findChildViewById(view, id);
            if (frameDay7 == null) break missingId;
            id = R.id.btn_day7_claim;
            TextView btnDay7Claim = ViewBindings.findChildViewById(view, id);
            if (btnDay7Claim == null) break missingId;
            // The cast to NestedScrollView comes only after all the children are found. A tree
            // whose root is of another type fails here with ClassCastException, not with the
            // missing-view error.
            return new NewbieSevenEventDialogBinding((NestedScrollView) view, ivSignInHand, checkSignIn, btnSignIn, btnNavSignIn, rvTopGoods, rvBottomGoods, frameDay1, ivDay1Icon, tvDay1Count, btnDay1Claim, badgeDay1, frameDay2, btnDay2Claim, badgeDay2, frameDay3, ivDay3Icon, tvDay3Count, btnDay3Claim, badgeDay3, frameDay4, ivDay4Icon, tvDay4Count, btnDay4Claim, badgeDay4, frameDay5, ivDay5Icon, tvDay5Count, btnDay5Claim, badgeDay5, frameDay6, ivDay6Icon, tvDay6Count, btnDay6Claim, badgeDay6, frameDay7, btnDay7Claim);
        }
        // getResourceName turns the int id into its package:type/entry name, so a missing
        // btn_day7_claim is reported by that name rather than as a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
