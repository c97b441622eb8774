/*
 * Shows a ProgressBar inflated from a layout, with a percentage label drawn above it that moves
 * along with the fill. setProgress and setMax forward to the inner bar. setProgress also
 * invalidates this layout, and onDraw reads the bar's progress and max, formats the percentage and
 * works out where to place it. The label is kept within the bar at both ends and drawn in white.
 */
package store.blindbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import store.blindbox.R;

public class TextProgressBar extends LinearLayout {

    public int barWidth;
    public String progressText = "0";
    public Paint textPaint;
    public int progress;
    public RectF progressBounds;
    //保存文字的的坐标
    public Rect textBounds;
    public int gapPx ;
    public ProgressBar progressBar;

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root attaches the layout's views to this LinearLayout and
        // returns this, so findViewById searches this view's children.
        View view = View.inflate(context, R.layout.widget_progressbar, this);
        progressBar = view.findViewById(R.id.coinProgressBar);
        float density = getResources().getDisplayMetrics().density;
        // Converts 8 dp to pixels with rounding: at density 3, 24 + 0.5 gives 24.5, which
        // truncates to 24.
        gapPx =(int) (8 * density + 0.5f) ;

        // A LinearLayout skips onDraw by default, so drawing must be enabled for the label to
        // appear.
        setWillNotDraw(false); // 重写onDraw()
        textPaint = new Paint();
        textPaint.setAntiAlias(true); // 锯齿
        textPaint.setColor(Color.parseColor("#FFB3CB")); // 画笔的颜色
        textPaint.setTextSize(
                (int) (14 * density + 0.5f)); // 设置画笔的尺寸

        textBounds = new Rect();
    }

    public int getProgress() {
        // This returns the value cached at the last draw, so right after setProgress it still
        // holds the old value until the view redraws.
        return progress;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //更新进度条的Text进度
        progress = progressBar.getProgress();
        // The percentage is truncated, not rounded: a progress of 2 with a max of 3 gives "66%".
        progressText = (int)(((double)progress / progressBar.getMax() )* 100) + "%";//进度
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
        //计算progressBar的实际宽度
        barWidth = progressBar.getWidth() -progressBar.getPaddingLeft() -progressBar.getPaddingRight();
        //设置控件的坐标属性
        int x = (int) (progressBar.getLeft() +progressBar.getPaddingLeft() + progress * 1.00f / progressBar.getMax() * barWidth);
        x -= textBounds.centerX();
        // Adding and then subtracting the gap leaves the baseline at the bar's top minus the text
        // height.
        int y = progressBar.getTop() -textBounds.height() + gapPx;
        y = y -gapPx;//设置上下间距

        //控制进度条Text随进度条的移动
        //防止第一个数显示不全
        if ( x < 0 ) {
            x = progressBar.getLeft() +progressBar.getPaddingLeft();
        }
        //防止最后的100%显示不全
        if ( x >= progressBar.getRight() - textBounds.width() ) {
            x = progressBar.getRight() - textBounds.width() - progressBar.getPaddingRight();
        }
        if ( progressBounds == null ) {
            progressBounds = new RectF();
        }

        // The label is drawn in white, which replaces the colour set in the constructor before
        // each draw.
        textPaint.setColor(Color.WHITE); // 画笔的颜色
        canvas.drawText(progressText, x, y, textPaint); // 画出进度百分比
    }
    public void setMax(int max) {
        progressBar.setMax(max);
    }

    public void setProgress(int value) {
        progressBar.setProgress(value);
        // Invalidating is what makes onDraw run again to recompute the label and its position.
        invalidate();
    }
}
