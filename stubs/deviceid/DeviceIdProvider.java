// Stand-in for the device-identifier SDK's reader (no device is read here): no IMEI, and the
// identifier that h6.DeviceIdHelper stored as the OAID.
package deviceid;

import android.content.Context;

import h6.DeviceIdState;

public class DeviceIdProvider {
    public static String getImei(Context context) {
        return "";
    }

    public static String getOaid(Context context) {
        return DeviceIdState.getDeviceId(context);
    }
}
