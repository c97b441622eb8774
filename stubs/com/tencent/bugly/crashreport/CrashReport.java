// Stand-in for the Bugly crash-reporting SDK (a crash service is not rebuilt here): start-up does nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
