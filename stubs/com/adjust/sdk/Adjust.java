// Stand-in for the Adjust attribution SDK (an attribution service is not rebuilt here): it keeps the
// configuration and session parameters, and reports no advertising id.
package com.adjust.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Adjust {
    private static AdjustConfig config;
    private static final Map<String, String> sessionCallbackParameters = new HashMap<>();

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static boolean isEnabled() {
        return config != null;
    }

    public static void addSessionCallbackParameter(String key, String value) {
        sessionCallbackParameters.put(key, value);
    }

    public static void getGoogleAdId(Context context, OnDeviceIdsRead onDeviceIdRead) {
        onDeviceIdRead.onGoogleAdIdRead(null);
    }
}
