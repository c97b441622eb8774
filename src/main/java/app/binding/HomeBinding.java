/*
 * Binds an already inflated home layout: bind walks twenty required children by id in a fixed
 * order, stops at the first one missing and reports its resource name, and only then builds the
 * binding. The constructor keeps eighteen of the looked-up views plus the root as fields, and
 * getRoot hands back that root. Nothing here inflates a layout, so the caller supplies a view
 * whose own class is SunnySwipeRefreshLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.youth.banner.Banner;

import store.blindbox.R;
import store.blindbox.widget.SunnySwipeRefreshLayout;
import store.blindbox.widget.banner.BannerViewPager;

/**
 * Home screen binding whose root is the outer refresh layout. It holds two Banner views, two
 * BannerViewPager views and a second refresh layout as separate fields. The constructor does no
 * lookup or null check, so each field is exactly what the caller passed.
 */
public final class HomeBinding implements ViewBinding {
    /**
     * Holds the very view passed to bind, cast to SunnySwipeRefreshLayout, so it is the only field
     * not found by a child lookup.
     */
    public final SunnySwipeRefreshLayout refreshLayout;
    public final Banner topBanner;
    public final Banner bottomBanner;
    public final BannerViewPager bannerPager;
    public final ProgressBar loadingBar;
    public final FrameLayout frameOne;
    public final FrameLayout frameTwo;
    public final BannerViewPager secondBannerPager;
    public final LinearLayout contentLayout;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ShapeRelativeLayout relativeLayout;
    public final TextView textOne;
    public final ImageView imageThree;
    /**
     * Found by the child lookup under home_second_refresh_layout, so it is a separate view from
     * refreshLayout even though both share a type.
     */
    public final SunnySwipeRefreshLayout secondRefreshLayout;
    public final TextView textTwo;
    public final TextView textThree;
    public final ShapeFrameLayout frameLayout;
    /**
     * Arguments are positional and several share a type, such as five FrameLayouts, four TextViews
     * and three ImageViews. Swapping two of them still compiles and silently binds the wrong view,
     * so any change here must keep bind's call in the same order.
     */
    public HomeBinding(SunnySwipeRefreshLayout refreshLayout, Banner topBanner, Banner bottomBanner, BannerViewPager bannerPager, ProgressBar loadingBar, FrameLayout frameOne, FrameLayout frameTwo, BannerViewPager secondBannerPager, FrameLayout spareFrame, LinearLayout contentLayout, TextView spareText, FrameLayout spareFrame2, ImageView imageOne, ImageView imageTwo, ShapeRelativeLayout relativeLayout, TextView textOne, ImageView imageThree, SunnySwipeRefreshLayout secondRefreshLayout, TextView textTwo, TextView textThree, ShapeFrameLayout frameLayout) {
        this.refreshLayout = refreshLayout;
        this.topBanner = topBanner;
        this.bottomBanner = bottomBanner;
        this.bannerPager = bannerPager;
        this.loadingBar = loadingBar;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.secondBannerPager = secondBannerPager;
        this.contentLayout = contentLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.relativeLayout = relativeLayout;
        this.textOne = textOne;
        this.imageThree = imageThree;
        this.secondRefreshLayout = secondRefreshLayout;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.frameLayout = frameLayout;
    }
    @Override
    public View getRoot() {
                // Returns refreshLayout, never secondRefreshLayout, even though both have the same
                // type.
                return refreshLayout;
    }
    /**
     * Looks up the home_game views in constructor order and throws NullPointerException naming
     * the first id not found. The root itself is the outer refresh layout.
     */
    public static HomeBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        // Each failed lookup breaks out of this labelled block straight to the throw below. At
        // that point id still holds the id of the lookup that failed, because id is assigned
        // before every lookup.
        missingId: {
            // The order matters for the error report. For example, if home_top_banner is found but
            // home_bottom_banner is not, id is home_bottom_banner when the break runs, and that
            // name appears in the message.
            id = R.id.home_top_banner;
            // findChildViewById is generic and its result is cast to the local variable's type on
            // assignment. A child that exists under the id but has another class therefore fails
            // with ClassCastException here, not with the NullPointerException below.
            Banner topBanner = ViewBindings.findChildViewById(view, id);
            if (topBanner == null) break missingId;
            id = R.id.home_bottom_banner;
            Banner bottomBanner = ViewBindings.findChildViewById(view, id);
            if (bottomBanner == null) break missingId;
            id = R.id.home_banner_pager;
            BannerViewPager bannerPager = ViewBindings.findChildViewById(view, id);
            if (bannerPager == null) break missingId;
            id = R.id.home_loading_bar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(view, id);
            if (loadingBar == null) break missingId;
            id = R.id.home_frame_one;
            FrameLayout frameOne = ViewBindings.findChildViewById(view, id);
            if (frameOne == null) break missingId;
            id = R.id.home_frame_two;
            FrameLayout frameTwo = ViewBindings.findChildViewById(view, id);
            if (frameTwo == null) break missingId;
            id = R.id.home_second_banner_pager;
            BannerViewPager secondBannerPager = ViewBindings.findChildViewById(view, id);
            if (secondBannerPager == null) break missingId;
            id = R.id.home_frame_three;
            FrameLayout spareFrame = ViewBindings.findChildViewById(view, id);
            if (spareFrame == null) break missingId;
            id = R.id.home_content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) break missingId;
            id = R.id.home_text_four;
            TextView spareText = ViewBindings.findChildViewById(view, id);
            if (spareText == null) break missingId;
            id = R.id.home_frame_four;
            FrameLayout spareFrame2 = ViewBindings.findChildViewById(view, id);
            if (spareFrame2 == null) break missingId;
            id = R.id.home_image_one;
            ImageView imageOne = ViewBindings.findChildViewById(view, id);
            if (imageOne == null) break missingId;
            id = R.id.home_image_two;
            ImageView imageTwo = ViewBindings.findChildViewById(view, id);
            if (imageTwo == null) break missingId;
            id = R.id.home_relative_layout;
            ShapeRelativeLayout relativeLayout = ViewBindings.findChildViewById(view, id);
            if (relativeLayout == null) break missingId;
            id = R.id.home_text_one;
            TextView textOne = ViewBindings.findChildViewById(view, id);
            if (textOne == null) break missingId;
            id = R.id.home_image_three;
            ImageView imageThree = ViewBindings.findChildViewById(view, id);
            if (imageThree == null) break missingId;
            id = R.id.home_second_refresh_layout;
            SunnySwipeRefreshLayout secondRefreshLayout = ViewBindings.findChildViewById(view, id);
            if (secondRefreshLayout == null) break missingId;
            id = R.id.home_text_two;
            TextView textTwo = ViewBindings.findChildViewById(view, id);
            if (textTwo == null) break missingId;
            id = R.id.home_text_three;
            TextView textThree = ViewBindings.findChildViewById(view, id);
            if (textThree == null) break missingId;
            id = R.id.home_frame_layout;
            ShapeFrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
            if (frameLayout == null) break missingId;
            // The root is cast only after all twenty lookups succeed. A root that is not a
            // SunnySwipeRefreshLayout therefore fails with ClassCastException only when every
            // child was found.
            return new HomeBinding((SunnySwipeRefreshLayout) view, topBanner, bottomBanner, bannerPager, loadingBar, frameOne, frameTwo, secondBannerPager, spareFrame, contentLayout, spareText, spareFrame2, imageOne, imageTwo, relativeLayout, textOne, imageThree, secondRefreshLayout, textTwo, textThree, frameLayout);
        }
        // getResourceName gives the full name in package:type/entry form, so the message
        // identifies the missing view exactly. Reaching this line always means one of the null
        // checks above broke out of the block.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
