// Stand-in for the device-identifier SDK that App starts: it keeps the identifier it is handed.
package h6;

import android.content.Context;

public class DeviceIdState {
    private static final String PREFS = "device_id";

    public Context context;

    public static final class Holder {
        public static final DeviceIdState INSTANCE = new DeviceIdState();
    }

    public static String getDeviceId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("id", "");
    }

    void onDeviceId(String id) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("id", id).apply();
    }
}
