package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.youth.banner.Banner;

import store.blindbox.widget.SunnySwipeRefreshLayout;
import store.blindbox.widget.banner.BannerViewPager;

/**
 * Home screen binding whose root is the outer refresh layout. It holds two Banner views, two
 * BannerViewPager views and a second refresh layout as separate fields. The constructor does no
 * lookup or null check, so each field is exactly what the caller passed.
 */
public final class HomeBinding implements ViewBinding {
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
    public final SunnySwipeRefreshLayout secondRefreshLayout;
    public final TextView textTwo;
    public final TextView textThree;
    public final ShapeFrameLayout frameLayout;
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
}
