/*
 * Makes pull-to-refresh give up mostly horizontal drags to child views such as pagers. Each
 * gesture starts on ACTION_DOWN, which clears the flag and records the start point. During
 * ACTION_MOVE, a drag is judged horizontal once the x movement passes the touch slop and exceeds
 * the y movement, and from then on it is not intercepted. ACTION_UP and ACTION_CANCEL clear the
 * flag.
 */
package store.blindbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * @description 主要用拦截水平方向和上下滑动
 */
public class SunnySwipeRefreshLayout extends SwipeRefreshLayout {
    public final int touchSlop;//滑动的距离，单位为像素px
    public float downX;//手指按下的x坐标
    public float downY;//手指按下的y坐标
    public boolean horizontalDragged;//水平方向是否拖动

    public SunnySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // The slop is scaled to the screen density by ViewConfiguration.
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                horizontalDragged = false;
                this.downX = ev.getX();
                this.downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //当前其它View处于横向拖动，则不拦截事件
                if (horizontalDragged)
                    return false;
                //获取当前手指位置的x和y坐标
                float curX = ev.getX();
                float curY = ev.getY();
                //获取x方向和y方向的滑动距离
                float xDistance = Math.abs(curX - downX);
                float yDistance = Math.abs(curY - downY);
                /*
                 * 若x方向滑动距离>touchslop，且x方向滑动距离>y方向滑动距离，
                 * 判定为水平方向拖动，不拦截事件，将事件交给ViewPager等其它View处理；
                 * 否则将事件交给SwipeRefreshLayout处理。
                 */
                if (xDistance > touchSlop && xDistance > yDistance) {
                    // Example: if the slop were 16 px, a move of 20 px in x and 5 px in y sets the
                    // flag. Every later MOVE in the same gesture then returns false without any
                    // check, until UP or CANCEL.
                    horizontalDragged = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                horizontalDragged = false;
                break;
        }
        // Any event not returned as false above goes to SwipeRefreshLayout's own interception.
        return super.onInterceptTouchEvent(ev);
    }
}
