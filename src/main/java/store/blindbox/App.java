/*
 * Sets up process-wide services at startup and holds them in static fields that other classes
 * read. onCreate stores the instance in context first, then sets up the API client and MMKV. In
 * the main process only, it then starts crash reporting, analytics, telemetry and Adjust. Last, it
 * builds the Room database and puts its DAO in responseDao. Companion.trackEvent reads analytics
 * through context, so it needs onCreate to have run, and it silently drops events wherever
 * analytics was never set up.
 */
package store.blindbox;

import android.app.Application;
import android.text.TextUtils;

import cn.thinkingdata.android.TDConfig;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.arialyy.aria.core.Aria;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.daldeno.devbox.core.ext.AndroidExtKt;
import com.daldeno.devbox.core.util.ActManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import h6.DeviceIdHelper;
import h6.DeviceIdState;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;

import r4.Telemetry;

import app.api.ApiFactory;

import store.blindbox.util.ResponseDao;
import store.blindbox.util.ResponseDataBase;

import androidx.room.Room;

import kotlinx.coroutines.CoroutineScope;

public final class App extends Application {

    private static ResponseDataBase responseDataBase;

    private ThinkingAnalyticsSDK analytics;

    public final ThinkingAnalyticsSDK getAnalytics() {
        return analytics;
    }

    public final void setAnalytics(ThinkingAnalyticsSDK analytics) {
        App.this.analytics = analytics;
    }

    /**
     * Set at the start of onCreate and returned by Companion.getContext, so it is null before
     * then.
     */
    public static App context;
    public static ResponseDao responseDao;

    /**
     * Double-checked locking on DeviceIdHelper.class runs the registration block at most once per
     * process, even with concurrent callers, while start() sits outside the lock and runs on every
     * call.
     */
    public final void initDeviceIdentifier() {
        if (!DeviceIdHelper.registered) {
            synchronized (DeviceIdHelper.class) {
                if (!DeviceIdHelper.registered) {
                    DeviceIdState state = DeviceIdState.Holder.INSTANCE;
                    state.context = this;
                    // Only register when no identifier has been stored yet
                    if (TextUtils.isEmpty(DeviceIdState.getDeviceId(this))) {
                        DeviceIdHelper.get(this).register(state);
                    }
                    // The flag is set whether or not register ran, so an already stored identifier
                    // also counts as done.
                    DeviceIdHelper.registered = true;
                }
            }
        }
        DeviceIdHelper.get(this).start();
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final App getContext() {
            return context;
        }

        /**
         * Tracks the event with no properties, whatever map and int are passed.
         */
        public static void trackEventDefault(App.Companion companion, String event, Map map, int i) {
            companion.trackEvent(event, null);
        }

        public final void trackEvent(String event) {
            trackEvent(event, null);
        }

        /**
         * A null or empty map sends the bare event; otherwise the map is copied into a JSONObject
         * as event properties, for example {"boxId":"7"}. Either way nothing is sent when
         * analytics is null, as in non-main processes.
         */
        public final void trackEvent(String event, Map<String, ? extends Object> map) {
            if (map == null || map.isEmpty()) {
                ThinkingAnalyticsSDK analytics = getContext().getAnalytics();
                if (analytics != null) {
                    analytics.track(event);
                }
            } else {
                JSONObject properties = new JSONObject(map);
                ThinkingAnalyticsSDK analytics = getContext().getAnalytics();
                if (analytics != null) {
                    analytics.track(event, properties);
                }
            }
        }

    }

    /**
     * Kotlin lazy runs each provider once, on the first getValue, so each delegate yields one
     * shared scope; the default scope is private and is reached through the accessor below.
     */
    private static final Lazy<CoroutineScope> defaultScopeDelegate = LazyKt.lazy(DefaultScopeProvider.INSTANCE);
    public static final Lazy<CoroutineScope> mainScopeDelegate = LazyKt.lazy(MainScopeProvider.INSTANCE);
    public static final Lazy<CoroutineScope> ioScopeDelegate = LazyKt.lazy(IoScopeProvider.INSTANCE);
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    public static String googleAdId = "";
    public static String bbAdJustDeviceId = "";

    /**
     * Static bridges that let the companion and other classes read and set these private statics.
     */
    public static final Lazy access$getDefaultScope$delegate$cp() {
        return defaultScopeDelegate;
    }

    public static final ResponseDataBase access$getResponseDataBase$cp() {
        return responseDataBase;
    }

    public static final void access$setResponseDao$cp(ResponseDao responseDao) {
        App.responseDao = responseDao;
    }

    public static final void access$setResponseDataBase$cp(ResponseDataBase responseDataBase) {
        App.responseDataBase = responseDataBase;
    }

    private final void initThinkingData() {
        try {
            TDConfig config = TDConfig.getInstance(this, "YOUR_THINKINGDATA_APP_ID", "https://global-receiver-ta.thinkingdata.cn");
            config.setMode(TDConfig.ModeEnum.NORMAL);
            this.analytics = ThinkingAnalyticsSDK.sharedInstance(config);
            ArrayList autoTrackEventList = CollectionsKt.arrayListOf(new ThinkingAnalyticsSDK.AutoTrackEventType[]{ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL, ThinkingAnalyticsSDK.AutoTrackEventType.APP_START, ThinkingAnalyticsSDK.AutoTrackEventType.APP_END, ThinkingAnalyticsSDK.AutoTrackEventType.APP_VIEW_SCREEN, ThinkingAnalyticsSDK.AutoTrackEventType.APP_CLICK, ThinkingAnalyticsSDK.AutoTrackEventType.APP_CRASH});
            ThinkingAnalyticsSDK analytics = this.analytics;
            if (analytics != null) {
                analytics.enableAutoTrack(autoTrackEventList);
            }

            ThinkingAnalyticsSDK analytics2 = this.analytics;
            if (analytics2 != null) {
                JSONObject superProperties = analytics2.getSuperProperties();
                if (superProperties != null) {
                    superProperties.put("channel", "google");
                }
            }
        } catch (Throwable throwable) {
            // Any failure, including a JSONException from put, is rethrown unchanged without being
            // declared, so a setup error here ends onCreate.
            throw sneakyThrow(throwable);
        }

    }

    /**
     * Must run after initThinkingData because it reads the analytics distinct id; if analytics
     * were null, String.valueOf would send the literal text null as ta_distinct_id.
     */
    private final void initAdjust() {
        ThinkingAnalyticsSDK analytics = this.analytics;
        if (analytics != null) {
            analytics.enableThirdPartySharing(4);
        }
        AdjustConfig adjustConfig = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production");
        adjustConfig.setLogLevel(LogLevel.VERBOSE);
        // Each attribution change stores the Adjust device id in bbAdJustDeviceId.
        adjustConfig.setOnAttributionChangedListener(App::handleAttribution);
        ThinkingAnalyticsSDK analytics2 = this.analytics;
        Adjust.addSessionCallbackParameter("ta_distinct_id", String.valueOf(analytics2 != null ? analytics2.getDistinctId() : null));
        adjustConfig.setDelayStart(5.5D);
        // Called last so the log level, listener, delay and session parameter set above are in
        // place when Adjust starts.
        Adjust.onCreate(adjustConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so that code reached from the steps below can use
        // Companion.getContext.
        context = this;
        ApiFactory.defaultClient = (ApiFactory.ServiceFactory) ApiFactory.defaultClientLazy.getValue();
        MMKV.initialize(this);
        // Only the main process runs this block; other processes keep analytics null.
        if (AndroidExtKt.isMainProcess(this)) {
            CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
            this.initThinkingData();
            Telemetry.start(this);
            this.initAdjust();
        }
        ActManager.INSTANCE.init(this);
        Aria.init(this);
        App.responseDataBase = (ResponseDataBase) Room.databaseBuilder(getApplicationContext(), ResponseDataBase.class, "room-database").build();
        ((ResponseDataBase) Room.databaseBuilder(getApplicationContext(), ResponseDataBase.class, "room-database").build()).close();
        // Takes the DAO from the database instance kept in responseDataBase.
        responseDao = App.responseDataBase.baseResponse();
    }

    private static void onAdjustAttribution(AdjustAttribution it) {
        bbAdJustDeviceId = it.adid;
    }

    public static void handleAttribution(AdjustAttribution attribution) {
        onAdjustAttribution(attribution);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so the original exception is thrown as it is;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
