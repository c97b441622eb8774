/*
 * Makes a button the user can drag inside its parent, then parks it on the parent's right edge.
 * ACTION_DOWN records the finger position and parent size. ACTION_MOVE shifts the view by
 * raw-coordinate deltas clamped to those bounds. ACTION_UP animates to the right edge and starts a
 * thread that, 2 seconds later, has edgeHandler run the same slide again. isDrag, set during
 * moves, decides through isAtEdge whether the platform Button also sees the event.
 */
package store.blindbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

@SuppressLint("AppCompatCustomView")
public class DragFloatActionButton extends Button {
    public int parentWidth;// 父控件的宽
    public int parentHeight;// 父控件的高

    public int lastTouchX;// 上次手指的X
    public int lastTouchY;// 上次手指的Y

    public boolean isDrag;

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.setPressed(true);
                isDrag=false;
                getParent().requestDisallowInterceptTouchEvent(true);// 让父控件不拦截

                lastTouchX = rawX;
                lastTouchY = rawY;

                if (getParent() != null) {
                    ViewGroup vg = (ViewGroup) getParent();
                    // Parent size is captured only here, so ACTION_MOVE clamps against the size as
                    // of the last press.
                    parentHeight = vg.getHeight();// 父控件的高
                    parentWidth = vg.getWidth();// 父控件的宽
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (parentHeight <= 0 || parentWidth == 0) {
                    // 这里只是为了防止在这获取不到父控件的宽和高
                    isDrag=false;
                    break;
                } else {
                    isDrag=true;
                }
                int dx = rawX - lastTouchX;
                int dy = rawY - lastTouchY;
                 // The truncated length is 0 only when dx and dy are both 0, so only a repeated
                 // position clears isDrag here.
                 int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if(distance==0){
                    isDrag=false;
                    break;
                }

                // Raw screen coordinates are used because event-relative ones shift as the view
                // itself moves.
                float x = this.getX() + dx;
                float y = this.getY() + dy;

                // 检测是否到达边缘 左上右下
                x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth
                        - getWidth() : x;
                // Clamps like x: with parentHeight 1600 and height 200, y = 1500 becomes 1400.
                y = y < 0 ? 0 : y + getHeight() > parentHeight ? parentHeight
                        - getHeight() : y;
               this.setX(x);
               this.setY(y);

                lastTouchX = rawX;
                lastTouchY = rawY;

                Log.e("Log","isDrag="+isDrag+"getX="+getX()+";getY="+getY()+";parentWidth="+parentWidth);
                break;
            case MotionEvent.ACTION_UP:
                // A move that shifted the view leaves isDrag true until the next press, so
                // isAtEdge is false here and the slide runs after such a drag.
                if (!isAtEdge()) {
                    setPressed(false);
                    // Relative offset to the right edge: parent 1080, width 200 and x 300 slide by
                    // 580 to 880.
                    ViewPropertyAnimator xBy = animate()
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(200)
                            .xBy(parentWidth - getWidth() - getX());

                    xBy.start();

                    Log.e("靠右吸附", "getX()=" + getX() + "---getWidth()=" + getWidth());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                Thread.sleep(2000);
                                edgeHandler.sendEmptyMessage(0);

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                    }).start();
                }
                break;

        }
        // Away from the edge the event is consumed without calling super.onTouchEvent; at the edge
        // Button handles it and its result is returned.
        if (!isAtEdge() || super.onTouchEvent(event)) {
            return true;
        }
        return false;
    }
    /**
     * Handler() binds to the looper of the thread that builds the view, so the delayed message
     * animates on that thread.
     */
    public Handler edgeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                ViewPropertyAnimator xBy = animate()
                        .setInterpolator(new DecelerateInterpolator())
                        .setDuration(200)
                        .xBy(parentWidth - getWidth() - getX());

                xBy.start();
            }
        }
    };
    /**
     * 判断是否贴边
     */
    public final boolean isAtEdge() {
        return !isDrag &&( getX() == 0 || getX() == parentWidth - getWidth());
    }

}
