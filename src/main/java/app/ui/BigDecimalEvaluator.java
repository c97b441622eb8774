/*
 * Interpolates BigDecimal values for Android property animation as start + (end − start) ×
 * fraction, converting the fraction through its decimal string. Example: from 10 to 20 at fraction
 * 0.25 the result is 12.50.
 */
package app.ui;

import android.animation.TypeEvaluator;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class BigDecimalEvaluator implements TypeEvaluator<Object> {

  public BigDecimalEvaluator() {
  }

  @Override
  public Object evaluate(float fraction, Object startValue, Object endValue) {
    BigDecimal bigDecimal = (BigDecimal) startValue;
    BigDecimal endDecimal = (BigDecimal) endValue;
    Intrinsics.checkNotNull(endDecimal);
    return endDecimal.subtract(bigDecimal).multiply(new BigDecimal(Intrinsics.stringPlus("", Float.valueOf(fraction)))).add(bigDecimal);
  }
}
