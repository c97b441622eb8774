/*
 * A VideoView that records a display mode, where onMeasure sizes the view to the default size
 * allowed by the parent's measure specs in each of the three modes. setDisplayMode only stores the
 * mode and does not request a new layout.
 */
package store.blindbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 自定义的缩放VideoView
 */

public class ScalableVideoView extends VideoView
{
    public DisplayMode displayMode = DisplayMode.ORIGINAL;

    public enum DisplayMode
    {
        ORIGINAL, FULL_SCREEN, ZOOM
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        //如果不修改，直接使用videoView默认的测量方式
        int screenWidth = VideoView.getDefaultSize(0, widthMeasureSpec);
        int screenHeight = VideoView.getDefaultSize(0, heightMeasureSpec);
        if (displayMode == DisplayMode.ORIGINAL||displayMode==DisplayMode.FULL_SCREEN)
        {
            setMeasuredDimension(screenWidth, screenHeight);
        }else{
        	setMeasuredDimension(screenWidth, screenHeight);
        }
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }
}
