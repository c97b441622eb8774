/*
 * Gathers device identity and state through App.context, which must be set before any method that
 * reads it. Identifiers such as the Android ID, IMEI, OAID and MAC can be passed through ToMD5,
 * which yields 32 lowercase hex characters, or an empty string for empty input. MAC lookups try
 * eth0 and fall back to wlan0, and the callers map the "Didn't get" failure texts to an empty
 * address. The IP lookup prefers mobile data over Wi-Fi. The remaining helpers handle Base64, the
 * URL-encoded brand/model and user agent, a phone-number check, and checks on the top running
 * task.
 */
package store.blindbox.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebSettings;

import deviceid.DeviceIdProvider;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import store.blindbox.App;

public class PhoneInfoUtil {
    /**
     * When b is true the Android ID goes through ToMD5, giving 32 lowercase hex characters, or an
     * empty string if the ID is null or empty; otherwise the raw value is returned. b is unboxed,
     * so a null Boolean throws NullPointerException.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Boolean b) throws Exception {
        if (b) {
            return ToMD5(Settings.Secure.getString(App.context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } else {
            return Settings.Secure.getString(App.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    /**
     * Same hashed-or-raw switch as getAndroidId, applied to the IMEI from DeviceIdProvider; the
     * hashed form is empty when no IMEI comes back.
     */
    @SuppressLint("HardwareIds")
    public static String getPhoneIMEI(Boolean b) {
        if (b) {
            return ToMD5(DeviceIdProvider.getImei(App.context));
        } else {
            return DeviceIdProvider.getImei(App.context);
        }
    }

    /**
     * Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits. For example
     * "13800000000" passes and "12800000000" fails. phone must be non-null because its length is
     * read first.
     */
    public static boolean isPhone(String phone) {
        if (phone.length() != 11) {
            return false;
        } else {
            Pattern p = Pattern.compile("^[1][3-9]\\d{9}$");
            Matcher m = p.matcher(phone);
            return m.matches();
        }
    }

    public static String getGoogleAdId() {
        return "";
    }

    /**
     * An empty or null OAID gives an empty string rather than a hash, since ToMD5 checks for that
     * first.
     */
    public static String getMD5AndroidOAID() {
        return ToMD5(DeviceIdProvider.getOaid(App.context));
    }

    public static String getAndroidOAID() {
        return DeviceIdProvider.getOaid(App.context);
    }

    /**
     * Returns the MD5 digest as lowercase hex, two characters per byte, so the result is 32
     * characters long. The only exceptions are null or empty input and a missing MD5 algorithm,
     * which both return an empty string.
     */
    public static String ToMD5(String str) {
        MessageDigest messageDigest = null;
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        // getBytes() uses the platform default charset, so hashes of non-ASCII text follow that
        // charset.
        byte[] byteArray = messageDigest.digest(str.getBytes());
        String md5StrBuff = "";
        for (byte b : byteArray) {
            // Bytes below 0x10 give one hex digit and are padded, e.g. 0x0a becomes "0a". The 0xFF
            // mask turns negative bytes into their unsigned value, so -1 becomes "ff".
            if (Integer.toHexString(0xFF & b).length() == 1) {
                md5StrBuff += "0" + Integer.toHexString(0xFF & b);
            } else {
                md5StrBuff += Integer.toHexString(0xFF & b);
            }
        }
        return md5StrBuff;
    }

    /**
     * Base64-encodes the UTF-8 bytes of pwd. With Base64.DEFAULT the output is wrapped into lines
     * and ends with a newline, e.g. "abc" gives "YWJj\n".
     */
    public static String encodeToString(String pwd) {
        String text = "";
        try {
            byte[] textByte = pwd.getBytes("UTF-8");
            text = URLEncoder.encode("");
            text = new String(Base64.encode(textByte, Base64.DEFAULT));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Decodes the Base64 text and builds a String from the bytes with the default charset.
     * Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is not caught
     * here.
     */
    public static String decodeToString(String data) {
        String result = "";
        try {
            byte[] blah = data.getBytes("UTF-8");
            result = new String(Base64.decode(blah, Base64.DEFAULT));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取设备品牌+型号名
     */
    public static String getDeviceBrandModel() {
        String model = Build.MODEL;
        String brand = Build.BRAND;
        // The one-argument URLEncoder.encode turns the joining space into "+", so brand "Acme" and
        // model "X1" give "Acme+X1".
        return URLEncoder.encode(brand + " " + model);
    }

    /**
     * 获取当前app的ip地址，
     */
    public static String getDeviceIPAddress() {
        String ipAddress = "";
        ConnectivityManager cm = (ConnectivityManager) App.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo dataNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Mobile data is checked first. When both networks are connected, the address comes from
        // the interface scan, not from WifiManager. An empty result means neither network was
        // reported connected.
        if (dataNetworkInfo != null && dataNetworkInfo.isConnected()) {
            ipAddress = getIpAddress();
        } else if (wifiNetworkInfo.isConnected()) {
            final WifiManager wifiManager = (WifiManager) App.context.getSystemService(Context.WIFI_SERVICE);
            final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            ipAddress = intToIp(wifiInfo.getIpAddress());
        }
        return ipAddress;
    }

    public static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }

    /**
     * Returns the first address, in enumeration order, that is neither loopback nor link-local,
     * and it may be IPv4 or IPv6. An empty string means no such address was found or a
     * SocketException occurred.
     */
    private static String getIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * 返回用户代理，如Mozilla/5.0 (iphone; CPU iphone OS 10_3_1 like Mac OS X ) AppleWebKit/603.1.30
     * (KHTML, like Gecko ) Version/10.0 Mobile/14E304 Safari/602.1
     *
     * @return urlencode后的UA字符串
     */
    public static String getDeviceUserAgent() {
        String ua = getUserAgent();
        // URL-encoding the escaped agent turns the backslashes added by getUserAgent into %5C.
        return URLEncoder.encode(ua);
    }


    /**
     * 获取UserAgent
     *
     * @return ua
     */
    @SuppressLint("ObsoleteSdkInt")
    private static String getUserAgent() {
        String userAgent;
        try {
            userAgent = WebSettings.getDefaultUserAgent(App.context);
        } catch (Exception e) {
            // Used only when WebSettings.getDefaultUserAgent throws.
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c > 31 && c < 127) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }


    /**
     * 获取设备的MD5处理后的MAC地址
     */
    public static String getDeviceMacAddress2() {
        // The address keeps its colons, is upper-cased and is then hashed, so the result differs
        // from getDeviceMacAddress for the same MAC. When no address is found, ToMD5 of the empty
        // string gives an empty result.
        String macAddr = "";
        // getEth0Mac scans the interfaces twice here. Only its exact failure text sends control on
        // to wlan0.
        if (!getEth0Mac().equals("Didn't get eth0 MAC address")) {
            macAddr = getEth0Mac();
        } else {
            // If wlan0 is also missing, its failure message is no address: the result is "".
            macAddr = getWlan0Mac();
            if (macAddr.startsWith("Didn't get")) macAddr = "";
        }
        macAddr = macAddr.toUpperCase();
        macAddr = ToMD5(macAddr);
        return macAddr;
    }

    /**
     * 获取设备去掉冒号并MD5处理后的MAC地址
     */
    public static String getDeviceMacAddress() {
        // Same lookup as getDeviceMacAddress2, but colons are removed before hashing, so
        // "AA:BB:CC:DD:EE:FF" is hashed as "AABBCCDDEEFF".
        String macAddr = "";
        if (!getEth0Mac().equals("Didn't get eth0 MAC address")) {
            macAddr = getEth0Mac();
        } else {
            macAddr = getWlan0Mac();
            if (macAddr.startsWith("Didn't get")) macAddr = "";
        }
        if (!TextUtils.isEmpty(macAddr)) {
            macAddr = macAddr.replace(":", "").toUpperCase();
        }
        macAddr = ToMD5(macAddr);
        return macAddr;
    }

    /**
     * 获取设备的Eth0 mac地址
     */
    public static String getEth0Mac() {
        // Finds the interface named eth0, ignoring case, and formats its hardware address as
        // colon-separated uppercase hex pairs. The failure text is returned when the interface is
        // missing, has no hardware address, or the scan throws. An empty hardware address gives an
        // empty string.
        final String nameFormat = "eth0";
        String macAddr = "Didn't get eth0 MAC address";
        try {
            final List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (final NetworkInterface nif : interfaces) {
                if (!nif.getName().equalsIgnoreCase(nameFormat)) continue;
                final byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return macAddr;
                }
                final StringBuilder respStr = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X prints a byte as its unsigned two-digit value, so -1 becomes "FF". Each
                    // pair gets a trailing colon, and the last one is deleted below.
                    respStr.append(String.format("%02X:", b));
                }

                if (respStr.length() > 0) {
                    respStr.deleteCharAt(respStr.length() - 1);
                    return respStr.toString();
                } else {
                    return "";
                }
            }
        } catch (Exception ex) {
            return macAddr;
        }
        return macAddr;
    }

    /**
     * 获取设备的wlan0 mac地址
     */
    public static String getWlan0Mac() {
        // Works like getEth0Mac, but its failure texts differ: a missing hardware address gives
        // "Didn't get Wlan0 MAC address", while other failures give "Didn't get Wlan0 address".
        // Callers match only the "Didn't get" prefix, so both mean no address.
        final String nameFormat = "wlan0";
        String macAddr = "Didn't get Wlan0 address";
        try {
            final List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (final NetworkInterface nif : interfaces) {
                if (!nif.getName().equalsIgnoreCase(nameFormat)) continue;
                final byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "Didn't get Wlan0 MAC address";
                }
                final StringBuilder respStr = new StringBuilder();
                for (byte b : macBytes) {
                    respStr.append(String.format("%02X:", b));
                }

                if (respStr.length() > 0) {
                    respStr.deleteCharAt(respStr.length() - 1);
                    return respStr.toString();
                } else {
                    return "";
                }
            }
        } catch (Exception ex) {
            return macAddr;
        }
        return macAddr;
    }

    /**
     * 判断当前app是否处于后台
     *
     * @return boolean
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Looks only at the most recent task. The app counts as in the background when that task's
        // top activity belongs to another package, and an empty task list gives false.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前界面是否处于前台
     *
     * @param context   当前调用的界面 当前界面this
     * @param className 需要的界面 如 com.xxx.xhome.MainActivity
     */
    public static boolean isForeground(Context context, String className) {
        // A null context or an empty class name returns false before any system service is
        // queried.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            // The match is exact on the fully qualified class name of the top activity, with no
            // prefix or package matching.
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }

        return false;
    }
}
