/*
 * Shows a numeric string in a text view by animating the number up from zero to its value, reading
 * the animation duration, mode, minimum thresholds and repeat suppression from XML attributes.
 * Callers pass the text to setContent, which can drop a repeated value and then hands it to
 * animateText. animateText parses the number according to the mode and runs a ValueAnimator whose
 * RunningTextUpdater listener receives each frame. Values below the threshold, or text that cannot
 * be parsed, are set as plain text with no animation.
 */
package store.blindbox.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import store.blindbox.R;

import app.ui.BigDecimalEvaluator;
import app.ui.RunningTextUpdater;

public class NumberRunningTextView extends AppCompatTextView {
	/**
	 * Mode 0 animates the value as a BigDecimal, which allows decimals. Mode 1 animates it as an
	 * int; any other mode value makes animateText do nothing.
	 */
	public static final int DEFAULT_MODE = 0;

	public int duration;

	/**
	 * 动画模式
	 */
	public int animationMode;

	/**
	 * 是否屏蔽重复
	 */
	public boolean ignoreRepeat;

	/**
	 * 最小的整数值
	 */
	public int minIntValue;

	/**
	 * 最小的小数值
	 */
	public float minDecimalValue;

	/**
	 * 当前显示的内容
	 */
	public String content;

	public NumberRunningTextView(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.textViewStyle);
		new DecimalFormat("0.##");
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberRunningTextView);
		// The defaults apply when the attribute is absent: a minimum int of 1, a minimum decimal
		// of 0.10, 1000 ms and mode 0.
		minIntValue = typedArray.getInt(R.styleable.NumberRunningTextView_running_min_int_value,1);
		minDecimalValue = typedArray.getFloat(R.styleable.NumberRunningTextView_running_min_decimal_value,0.10f);
		duration = typedArray.getInt(R.styleable.NumberRunningTextView_running_number_duration,1000);
		animationMode =
				typedArray.getInt(R.styleable.NumberRunningTextView_running_number_mode,DEFAULT_MODE);
		typedArray.getBoolean(5, true);
		// 是否屏蔽重复显示
		ignoreRepeat = typedArray.getBoolean(R.styleable.NumberRunningTextView_running_ignore_repeat,true);
		typedArray.recycle();
	}

	/**
	 * 设置动画播放内容
	 * @param content 内容（数值，可包含“,”符号）
	 */
	public void setContent(String content) {
		// The stored content is updated only while suppression is on, so the repeat check compares
		// against the last value set in that state. An empty or null previous value never counts
		// as a repeat.
		if (ignoreRepeat) {
			if (!TextUtils.isEmpty(this.content)) {
				if (this.content.equals(content)) {
					return;
				}
			}
			this.content = content;
		}
		animateText(content);
	}

	public final void animateText(String content) {
		if (animationMode == DEFAULT_MODE) {
			try {
				// Commas are stripped before parsing, so "1,234.5" animates from 0 to 1234.5. Text
				// such as "abc" throws NumberFormatException and is shown as is.
				BigDecimal bigDecimal = new BigDecimal(content.replace(",", ""));
				// Small or negative values skip the animation; with the default 0.10, "0.05" or
				// "-3" is set directly.
				if (bigDecimal.floatValue() < minDecimalValue) {
					setText(content);
					return;
				}
				ValueAnimator numberRunningAnimator = ValueAnimator.ofObject(new BigDecimalEvaluator(), new BigDecimal(0), bigDecimal);
				numberRunningAnimator.setDuration(duration);
				numberRunningAnimator.addUpdateListener(new RunningTextUpdater(this, DEFAULT_MODE));
				numberRunningAnimator.start();
			} catch (NumberFormatException e) {
				e.printStackTrace();
				setText(content);
			}
		} else if(animationMode == 1){
			// Minus signs are removed as well as commas, so "-1,200" animates from 0 up to 1200. A
			// value that is too large for an int falls into the catch and is shown as plain text.
			String replace = content.replace(",", "").replace("-", "");
			try {
				int i = Integer.parseInt(replace);
				if (i < minIntValue) {
					setText(content);
					return;
				}
				ValueAnimator numberRunningAnimator = new ValueAnimator().ofInt(0, i);
				numberRunningAnimator.setDuration(duration);
				numberRunningAnimator.addUpdateListener(new RunningTextUpdater(this, 1));
				numberRunningAnimator.start();
			} catch (NumberFormatException e) {
				e.printStackTrace();
				setText(content);
			}
		}
	}
}
