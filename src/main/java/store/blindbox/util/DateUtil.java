/*
 * Static date helpers built on SimpleDateFormat, each creating its own formatter per call. They
 * convert epoch millis to and from local-time strings, build a remaining-time label, split a
 * countdown into parts padded to two digits, produce the current UTC time as a slash-separated
 * string and parse ISO-style UTC timestamps. Their only shared state is the millisecond unit
 * constants used by getDatePoor. Parse failures are caught and replaced by a fallback such as the
 * current time or null rather than thrown.
 */
package store.blindbox.util;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class DateUtil {
    /**
     * 将date 的Long数据转换成String类型
     * dd.MM.yyyy,HH:mm
     */
    public static String getDateToString(long time) {
        Date d = new Date(time);
        // Formats in the device's default time zone with a 24-hour clock.
        SimpleDateFormat sf = new SimpleDateFormat("dd.MM.yyyy,HH:mm");
        return sf.format(d);
    }

    /**
     * 将String类型 转换成date long类型的数据
     * yyyy-MM-dd HH:mm
     */
    public static long getStringToDate(String strTime) {
        // Starting from the current time means an unparseable string returns now, not 0 or an
        // error.
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long l = date.getTime();
        return l;
    }

    /**
     * 将String类型 按指定格式转换成date long类型的数据
     */
    public static long getStringToDate(String strTime, String format) {
        // As above, a parse failure yields the current time; an invalid pattern makes the
        // SimpleDateFormat constructor throw IllegalArgumentException, which is not caught.
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long l = date.getTime();
        return l;
    }

    public static String getDatePoor(long endDate, long nowDate) {

        // hour is total hours, not hours within a day, and min is what remains after whole hours:
        // a diff of 90,000,000 ms gives hour 25 and min 0, so "25h0mins", while 300,000 ms gives
        // hour 0 and "5mins". A negative diff yields negative parts.
        long diff = endDate - nowDate;
        // 计算差多少天
        long day = diff / nd;
        // 计算差多少小时
        long hour = diff / nh;
        // 计算差多少分钟
        long min = diff % nd % nh / nm;
        // 计算差多少秒
        long s = diff % nd % nh % nm / ns;
        String dateString = "";
        if (hour != 0) {//为0时不显示小时
            dateString = dateString + hour + "h";
        }
        dateString = dateString + min + "mins";

        return dateString;
    }

    /**
     * Milliseconds per second, minute, hour and day, each built on the one before.
     */
    private static final long ns = 1000;
    private static final long nm = 60 * ns;
    private static final long nh = 60 * nm;
    private static final long nd = 24 * nh;

    /**
     * 将时间转化成00:00:00
     */
    public static HashMap<Object, Object> activitiesCountdownTime(Long time) {
        HashMap<Object, Object> map = new HashMap<>();
        // Zero or negative times give all three parts as "00".
        if (time > 0) {
            // Hours do not wrap at 24: 3,725,000 ms gives hour 1, minute 2 and second 5, stored as
            // "01", "02" and "05".
            long hour = time / 1000 / 60 / 60;
            long second = time / 1000 % 60;
            long minute = (time / 1000 / 60) % 60;
            // Values under 10 are stored as zero-padded Strings and values of 10 or more as Long,
            // so the same key can hold either type.
            if (hour < 10) {
                map.put("hour", (0 + "" + hour));
            } else {
                map.put("hour", hour);
            }
            if (minute < 10) {
                map.put("minute", (0 + "" + minute));
            } else {
                map.put("minute", minute);
            }
            if (second < 10) {
                map.put("second", (0 + "" + second));
            } else {
                map.put("second", second);
            }

        } else {
            map.put("hour", "00");
            map.put("minute", "00");
            map.put("second", "00");
        }
        return map;


    }

    /**
     * 转化utc时间
     */
    public static String getUTCTimeStr() {
        DateFormat format1 = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss");
        StringBuffer UTCTimeBuffer = new StringBuffer();
        //1、取得本地时间：
        Calendar cal = Calendar.getInstance();
        //2、取得时间偏移量：
        int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
        //3、取得夏令时差：
        int dstOffset = cal.get(Calendar.DST_OFFSET);
        //4、从本地时间里扣除这些差量，即可以取得UTC时间：
        cal.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));
        // Subtracting both offsets shifts the calendar so its fields read as UTC wall time; the
        // fields are appended without zero padding, so 7 minutes appears as "7".
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        UTCTimeBuffer.append(year).append("/")
                .append(month)
                .append("/")
                .append(day)
                .append("/")
                .append(hour)
                .append("/")
                .append(minute)
                .append("/")
                .append(second);
        // The parse only checks the built string against the pattern; its Date is discarded and
        // the string is returned, or null if parsing fails.
        try {
            format1.parse(UTCTimeBuffer.toString());
            return UTCTimeBuffer.toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析utc时间并输出毫秒值，返回0
     */
    public static Long UTCtoTiem(String time) {
        SimpleDateFormat sdf;
        // The choice is by length alone: a three-digit fraction followed by Z makes 24 characters,
        // so it also takes the first pattern. That still parses, because SimpleDateFormat ignores
        // the letter count when parsing a number not adjacent to another numeric field.
        if (time.length() > 20) {
            sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSS'Z'");
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        }
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));//设置时区为UTC
        try {
            // The parsed milliseconds only go to the log, and a parse failure is printed.
            Log.d("----------date", "UTCtoTiem: " + sdf.parse(time).getTime());//毫秒
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * 将utc时间转换成yyyy-MM-dd HH:mm格式
     */
    @SuppressLint("SimpleDateFormat")
    public static String converTime(String time) {
        // S counts milliseconds, so a longer fraction (".1234567") is cut to its first three digits.
        time = time.replaceFirst("(\\.\\d{3})\\d+", "$1");
        // After trimming, a timestamp with a fraction is 24 characters and takes the first
        // pattern; its S field is read as a plain millisecond count.
        SimpleDateFormat sdf;
        if (time.length() > 20) {
            sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSS'Z'");
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long millionSeconds;
        try {
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));//设置时区为UTC
            millionSeconds = sdf.parse(time).getTime();//毫秒
        } catch (Exception e) {
            // An unparseable input falls back to the current time, shown in the device's time
            // zone.
            millionSeconds = System.currentTimeMillis();
            format.setTimeZone(TimeZone.getDefault());
            return format.format(millionSeconds);
        }
        // A parsed time is formatted in UTC, so the output keeps the input's clock time without
        // seconds: an input at 08:30:15.123Z yields a string ending in 08:30.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(millionSeconds);
    }
}
