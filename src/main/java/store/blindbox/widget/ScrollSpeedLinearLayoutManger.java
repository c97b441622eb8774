/*
 * A LinearLayoutManager whose smooth scroll to a position brings the target child to the centre of
 * the list. smoothScrollToPosition builds a LinearSmoothScroller, sets the target and starts it.
 * While the target is not yet laid out, the scroller takes its direction from the layout manager's
 * computeScrollVectorForPosition. Once the target view is found, onTargetFound measures the
 * distance between the child's centre and the container's centre and replaces the final scroll
 * with a decelerating move over that distance.
 */
package store.blindbox.widget;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    protected ScrollSpeedLinearLayoutManger() {
        super(null);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart - viewStart);
            }
            //返回：滑过1px时所需时间,单位 毫秒

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return super.calculateSpeedPerPixel(displayMetrics);
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // This gives the direction to scroll while the target position has no attached
                // view yet.
                return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            public int getHorizontalSnapPreference() {
                return SNAP_TO_START ;
            }

            @Override
            public void updateActionForInterimTarget(Action action) {
                super.updateActionForInterimTarget(action);
            }

            @Override
            public void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                //滚动到目标位置对应view
                RecyclerView.LayoutManager layoutManager = getLayoutManager();
                OrientationHelper helper;
                // The axis helper follows whichever direction the layout manager can scroll,
                // checking vertical first.
                if (layoutManager.canScrollVertically()) {
                    helper = OrientationHelper.createVerticalHelper(layoutManager);
                } else if (layoutManager.canScrollHorizontally()) {
                    helper = OrientationHelper.createHorizontalHelper(layoutManager);
                } else {
                    helper = null;
                }
                // 目标view中心到列表中心的距离
                int childCenter = helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2;
                int containerCenter;
                if (layoutManager.getClipToPadding()) {
                    containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
                } else {
                    // Without clipToPadding, the container centre is half of the helper's end
                    // edge, ignoring the start padding.
                    containerCenter = helper.getEnd() / 2;
                }
                final int distance = childCenter - containerCenter;
                Log.d("onTargetFound------", ": " + distance);
                final int time = calculateTimeForDeceleration(distance);
                if (time > 0) {
                    // The distance is passed as dx with dy left at 0. The move is skipped when the
                    // computed time is zero.
                    action.update(distance, 0, time, mDecelerateInterpolator);
                }

            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
