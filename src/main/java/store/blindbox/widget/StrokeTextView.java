/*
 * Draws text with an outline by keeping a second TextView, built from the same XML attributes,
 * whose paint strokes the glyph edges in the txt_stroke colour. Measure, layout and layout params
 * are copied to that view so its geometry follows this one. onDraw paints the stroked copy first
 * and the normal filled text over it.
 */
package store.blindbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import store.blindbox.R;

/**
 * 自绘描边TextView
 */
public class StrokeTextView extends AppCompatTextView{
	public TextView outlineView = null;

	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The outline view is never attached to a parent; it is only measured, laid out and drawn
		// through this view.
		outlineView = new TextView(context, attrs);
		TextPaint paint = outlineView.getPaint();

		paint.setStrokeWidth(2); // 描边宽度
		paint.setStyle(Paint.Style.STROKE);
		outlineView.setTextColor(getResources().getColor(R.color.txt_stroke));// 描边颜色
		outlineView.setGravity(getGravity());
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The order matters: drawing the outline first lets the fill cover the inner half of the 2
		// px stroke.
		outlineView.draw(canvas);

		super.onDraw(canvas);
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		outlineView.layout(left, top, right, bottom);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		CharSequence outlineViewText = outlineView.getText();
		// The outline text is synced here, before both views are measured, so the outline is
		// measured with the current text.
		if (outlineViewText == null || !outlineViewText.equals(getText())) {
			outlineView.setText(getText());
			postInvalidate(); // 如果有变化更新outlineView
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec); // 获得top/bottom/left/right
		outlineView.measure(widthMeasureSpec, heightMeasureSpec);

	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		outlineView.setLayoutParams(params);
	}
}
