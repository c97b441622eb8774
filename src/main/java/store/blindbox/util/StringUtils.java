/*
 * Number-to-text helpers: one inserts thousands separators into an already formatted string, and
 * the other formats a double with at most two decimals, rounded down.
 */
package store.blindbox.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class StringUtils {
    /**
     * Splits the reversed string into three-character groups, then drops the rightmost comma so a
     * two-decimal tail rejoins its integer part. For example, "1234.56" reverses to "65.4321",
     * groups as "65.,432,1" and ends as "1,234.56". "0" is returned unchanged.
     */
    public static String addComma(String value) {
        String tempValue = new StringBuilder(value).reverse().toString();
        if (tempValue.equals("0")) {
            return tempValue;
        }
        String result = "";
        for (int i = 0; i < tempValue.length(); i++) {
            if (i * 3 + 3 > tempValue.length()) {
                result += tempValue.substring(i * 3, tempValue.length());
                break;
            } else {
                result += tempValue.substring(i * 3, i * 3 + 3);
            }
            result += ",";
        }
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        result = new StringBuilder(result).reverse().toString();
        if (result.lastIndexOf(",") >= 0) {
            result = result.substring(0, result.lastIndexOf(",")) + result.substring(result.lastIndexOf(",") + 1, result.length());
        }
        return result;
    }

    public static String formatDoublePointTwo(double d) {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setGroupingSize(0);
        // FLOOR rounds toward negative infinity, so 1.239 gives "1.23" and -1.231 gives "-1.24".
        // Grouping size 0 leaves out thousands separators, so 12345.678 gives "12345.67". The
        // decimal symbol follows the default locale.
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(d);
    }
}
