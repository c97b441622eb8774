// Stand-in for the device-identifier SDK that App starts (an unknown vendor library; no device is read
// here): start() hands each registered state an identifier made once for this install.
package h6;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DeviceIdHelper {
    public static boolean registered;
    private static DeviceIdHelper instance;
    private final Context context;
    private final List<DeviceIdState> states = new ArrayList<>();

    private DeviceIdHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceIdHelper get(Context context) {
        if (instance == null) {
            instance = new DeviceIdHelper(context);
        }
        return instance;
    }

    public void register(DeviceIdState state) {
        states.add(state);
    }

    public void start() {
        for (DeviceIdState state : states) {
            if (DeviceIdState.getDeviceId(context).isEmpty()) {
                state.onDeviceId(UUID.randomUUID().toString());
            }
        }
    }
}
