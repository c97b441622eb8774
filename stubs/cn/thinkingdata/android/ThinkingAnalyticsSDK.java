// Stand-in for the ThinkingData analytics SDK (an analytics service is not rebuilt here): it keeps the
// distinct id, account id and super properties, and sends no event anywhere.
package cn.thinkingdata.android;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingAnalyticsSDK {
    public enum AutoTrackEventType { APP_INSTALL, APP_START, APP_END, APP_VIEW_SCREEN, APP_CLICK, APP_CRASH }

    private final String distinctId = UUID.randomUUID().toString();
    private final String deviceId = UUID.randomUUID().toString();
    private final JSONObject superProperties = new JSONObject();
    private String accountId;

    /**
     * Each call gives a new instance with new random ids, while ThinkingData returns one shared
     * instance per app id and keeps its ids across launches.
     */
    public static ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        return new ThinkingAnalyticsSDK();
    }

    public static void calibrateTime(long timestamp) {
    }

    public static void calibrateTimeWithNtp(String... ntpServers) {
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypeList) {
    }

    public void enableThirdPartySharing(int types) {
    }

    public String getDistinctId() {
        return distinctId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public JSONObject getSuperProperties() {
        return superProperties;
    }

    public void setSuperProperties(JSONObject properties) {
        try {
            for (java.util.Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                superProperties.put(key, properties.get(key));
            }
        } catch (JSONException ignored) {
        }
    }

    public void login(String accountId) {
        this.accountId = accountId;
    }

    public void logout() {
        accountId = null;
    }

    public void user_set(JSONObject properties) {
    }

    public void user_setOnce(JSONObject properties) {
    }

    public void user_add(JSONObject properties) {
    }

    public void track(String eventName) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void timeEvent(String eventName) {
    }
}
