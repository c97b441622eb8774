package banner;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page transformer of the home title pager: the centred title is full size and opaque, and the
 * titles beside it shrink towards 85% and fade towards half opacity as they move one page away.
 */
public final class TitlePageTransformer implements ViewPager2.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
