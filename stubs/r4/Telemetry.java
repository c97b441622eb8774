// Stand-in for the telemetry SDK that App starts in the main process (an unknown vendor service, not rebuilt here).
package r4;

import android.content.Context;

public class Telemetry {
    public static void start(Context context) {
    }
}
