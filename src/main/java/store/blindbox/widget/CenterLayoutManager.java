/*
 * Makes smooth scrolls stop with the target item centered in the RecyclerView rather than just
 * brought into view, and at a slower pace; each smoothScrollToPosition call builds a fresh
 * centering scroller.
 */
package store.blindbox.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CenterLayoutManager extends LinearLayoutManager {

    protected CenterLayoutManager() {
        super(null);
    }

    @Override
    public void smoothScrollToPosition(@NotNull RecyclerView recyclerView, @Nullable RecyclerView.State state, int position) {
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        this.startSmoothScroll(centerSmoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(@NotNull Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns box center minus view center: box 0..1000 and view 100..300 give 500 - 200 =
            // 300, moving the view 300px so its center lands at 500. snapPreference is ignored.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        public float calculateSpeedPerPixel(@NotNull DisplayMetrics displayMetrics) {
            // Milliseconds per pixel; at 160 dpi this is 0.5 ms, so a 1000px scroll takes about
            // 500 ms.
            return (float)80.0F / (float)displayMetrics.densityDpi;
        }

        @Override
        public int calculateTimeForScrolling(int dx) {
            return super.calculateTimeForScrolling(dx);
        }
    }
}
