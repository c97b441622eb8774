package store.blindbox.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic for money: each result is cut to the given scale with the given rounding.
 */
public final class CalcUtils {

    public static Double multiply(double a, double b, int scale, RoundingMode roundingMode) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).setScale(scale, roundingMode).doubleValue();
    }

    public static Double divide(double a, double b, int scale, RoundingMode roundingMode) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, roundingMode).doubleValue();
    }
}
