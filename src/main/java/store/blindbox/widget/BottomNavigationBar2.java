/*
 * Draws a filled backdrop behind the bar's children: a band from 25dp to 90dp below the view top
 * across the screen width, whose top edge rises into a central hump made of three quadratic
 * curves. The constructor sets up the paint, enables drawing and reads the screen width once.
 * onDraw then recomputes each curve point from that width and the density, traces the path and
 * fills it before LinearLayout draws.
 */
package store.blindbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import store.blindbox.R;

public final class BottomNavigationBar2 extends LinearLayout {

    public float screenWidth;
    /**
     * Curve points in pixels, rewritten in each onDraw; each Anchor point just mirrors its peak.
     * For a 1080px screen the x values run 400, 432, 469, 540, 611, 648, 680 from leftOuter to
     * rightOuter.
     */
    public PointF leftOuter = new PointF(0.0F, 0.0F);
    public PointF leftInner = new PointF(0.0F, 0.0F);
    public PointF leftPeak = new PointF(0.0F, 0.0F);
    public PointF leftPeakAnchor = new PointF(0.0F, 0.0F);
    public PointF centerNotch = new PointF(0.0F, 0.0F);
    public PointF rightPeak = new PointF(0.0F, 0.0F);
    public PointF rightPeakAnchor = new PointF(0.0F, 0.0F);
    public PointF rightInner = new PointF(0.0F, 0.0F);
    public PointF rightOuter = new PointF(0.0F, 0.0F);
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the curved edge.
     */
    public Paint paint = new Paint(1);
    public Path path = new Path();

    public BottomNavigationBar2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setColor(context.getColor(R.color.color_bottom_start));
        // 自定义View重写onDraw要关掉，不然不会执行onDraw
        this.setWillNotDraw(false);
        // Full display width, not the view's measured width, so the shape assumes the bar spans
        // the screen.
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
    }

    public final int dpToPx(float dp) {
        // Adds 0.5 before the int cast to round to the nearest pixel: 25dp at density 2.75 gives
        // 68.75 + 0.5, so 69. The cast truncates toward zero, so -7dp gives -18 at that density.
        return (int)(dp * this.getResources().getDisplayMetrics().density + 0.5F);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
         int leftSidePeakWidth = (int)((float)this.screenWidth / 2.3);
        this.leftOuter.x = (float)((int)((float)this.screenWidth / 2.7));
        this.leftOuter.y = (float)this.dpToPx(25.0F);
        this.leftInner.x= (float)((int)((float)this.screenWidth / 2.5));
        this.leftInner.y = (float)this.dpToPx(25.0F);
        this.leftPeak.x= (float)leftSidePeakWidth;
        this.leftPeak.y = (float)this.dpToPx(15.0F);
        this.leftPeakAnchor.x = this.leftPeak.x;
        this.leftPeakAnchor.y = this.leftPeak.y;
        this.centerNotch.x = this.screenWidth / 2;
        this.centerNotch.y = (float)this.dpToPx(-7.0F);
        this.rightPeak.x= this.screenWidth - (float)leftSidePeakWidth;
        this.rightPeak.y = (float)this.dpToPx(15.0F);
        this.rightPeakAnchor.x = this.rightPeak.x;
        this.rightPeakAnchor.y = this.rightPeak.y;
        this.rightInner.x= this.screenWidth - (float)((int)((float)this.screenWidth / 2.5));
        this.rightInner.y = (float)this.dpToPx(25.0F);
        this.rightOuter.x= this.screenWidth - (float)((int)((float)this.screenWidth / 2.7));
        this.rightOuter.y = (float)this.dpToPx(25.0F);
        this.paint.setColor(this.getContext().getColor(R.color.color_bottom_top));
        this.paint.setShadowLayer(30.0F, 0.0F, 20.0F, Color.parseColor("#00ffffff"));
        this.path.moveTo(0.0F, (float)this.dpToPx(25.0F));
        this.path.lineTo(this.leftOuter.x, this.leftOuter.y);
        this.path.quadTo(this.leftInner.x, this.leftInner.y, this.leftPeak.x, this.leftPeak.y);
        // The control point sits 7dp above the top, but a quadratic curve only reaches halfway
        // toward it: at its midpoint y = 0.25*15 + 0.5*(-7) + 0.25*15 = 4dp, the highest point of
        // the hump.
        this.path.quadTo(this.centerNotch.x, this.centerNotch.y, this.rightPeak.x, this.rightPeak.y);
        this.path.quadTo(this.rightInner.x, this.rightInner.y, this.rightOuter.x, this.rightOuter.y);
        this.path.lineTo(this.screenWidth, (float)this.dpToPx(25.0F));
        this.path.lineTo(this.screenWidth, (float)this.dpToPx(90.0F));
        this.path.lineTo(0.0F, (float)this.dpToPx(90.0F));
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        // Called after the fill so whatever LinearLayout draws in onDraw lands on top of the
        // shape.
        super.onDraw(canvas);
    }

    public final void setOnListener(@Nullable OnNavigationListener listener) {
    }

    public static interface OnNavigationListener {
    }
}
