package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting. format(date, pattern, mask) is the default-argument form: bit 1 of mask means
 * the pattern was left out and the default pattern is used.
 */
public final class DateExt {
  public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

  public static String format(Date date, String pattern, int mask) {
    if ((mask & 1) != 0) {
      pattern = DEFAULT_PATTERN;
    }
    return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
  }
}
