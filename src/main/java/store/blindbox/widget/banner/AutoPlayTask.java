package store.blindbox.widget.banner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * One auto-play tick of a BannerViewPager: moves to the next page (back to the first after the
 * last) and queues the next tick through startAutoPlay.
 */
public final class AutoPlayTask implements Runnable {
    public final BannerViewPager<?> bannerViewPager;

    public AutoPlayTask(BannerViewPager<?> bannerViewPager) {
        this.bannerViewPager = bannerViewPager;
    }

    @Override
    public void run() {
        ViewPager2 viewPager = bannerViewPager.mViewPager;
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int next = viewPager.getCurrentItem() + 1;
        if (next >= adapter.getItemCount()) {
            next = 0;
        }
        viewPager.setCurrentItem(next, true);
        bannerViewPager.startAutoPlay();
    }
}
