/*
 * Static helpers that take an Android Context: reading an asset file into a string, parsing JSON
 * into a string-to-float map with Gson, reading screen size in pixels or as a physical diagonal,
 * formatting a double, and looking up the app label. The helpers share no state. The asset, JSON
 * and app-name helpers print exceptions and return a fallback value instead of throwing.
 */
package store.blindbox.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class ChannelUtil {

    public static String getFromAssets(Context context, String fileName){
        String mapString= "";
        try (InputStreamReader inputReader = new InputStreamReader( context.getResources().getAssets().open(fileName) );
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line="";
            // Lines are joined with their line breaks dropped, which suits formats such as JSON
            // where newlines carry no meaning; an error after opening returns whatever was read so
            // far, and a failed open returns the empty string.
            while((line = bufReader.readLine()) != null)
                mapString += line;
            return mapString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mapString;
    }

    public static Map<String, Float> JsonToType(String s) {
        Map<String, Float> map = new HashMap<>();
        try {
            Type type = new TypeToken<Map<String, Float>>() {
            }.getType();
            // Any parse exception leaves the empty HashMap created above as the result.
            map = (Map) new Gson().fromJson(s, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static float getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics fills in the default display's metrics, and the integer pixel count is
        // widened to float on return.
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }
    public static float getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static double getPhysicsScreenSize(Context context) {

        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        //创建对应的dm类
        Point dm = new Point();
        //通过Display对象获取到对应的dm属性值
        Display d = m.getDefaultDisplay();

        // getRealSize gives the full display resolution, which can be larger than what getMetrics
        // reports in the methods above. Pixels over dots per inch gives inches per axis: 1080 px
        // at xdpi 400 is 2.7 in and 1920 px at ydpi 400 is 4.8 in, so the result is sqrt(7.29 +
        // 23.04), about 5.51.
        d.getRealSize(dm);
        //获取屏幕密度类型
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        //获取密度，当前屏幕每英寸对应的像素值。
        int density = metrics.densityDpi;

        //模拟勾股定律计算具体尺寸

        //获取宽度尺寸
        double dmb = Math.pow((dm.x / metrics.xdpi), 2);

        //获取高度尺寸
        double dmc = Math.pow((dm.y / metrics.ydpi), 2);

        Log.d("------", "getPhysicsScreenSize: "+ density+"-----x:"+dmb+"-----y:"+dmc);

        //计算对角尺寸
        return  Math.sqrt(dmb + dmc);
    }
    public static String formatDouble(double d) {
        DecimalFormat df = new DecimalFormat("0.##");
        // FLOOR rounds toward negative infinity at two decimals, and # drops trailing zeros: 1.239
        // gives "1.23", 2.5 gives "2.5", and 2.0 gives "2".
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(d);
    }
    public static String getAppName(Context mContext)
    {
        try {
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            // If labelRes is 0, as when the label is plain text rather than a resource, getString
            // throws and the catch returns the fixed fallback name.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return mContext.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "Lucky Master";
    }
}
