// Stand-in for the Adjust attribution SDK: the configuration the app sets.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public final String appToken;
    public final String environment;
    LogLevel logLevel;
    OnAttributionChangedListener onAttributionChangedListener;
    double delayStart;

    /**
     * The context is not kept here, unlike Adjust's config, which stores it.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.onAttributionChangedListener = listener;
    }

    public void setDelayStart(double delayStart) {
        this.delayStart = delayStart;
    }
}
