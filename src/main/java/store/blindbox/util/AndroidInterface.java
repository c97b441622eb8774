/*
 * Exposes @JavascriptInterface methods that let page script in a WebView call into the native app.
 * Most calls parse a JSON or plain argument, drop empty input, and forward it to one of fifteen
 * optional callbacks supplied at construction, so a missing callback turns the call into a no-op.
 * Other calls answer directly from shared app state: the signed-in user and cached configuration
 * held by UserObject, a request-header map built from user and device identifiers, and a response
 * cache reached through App.responseDao. Error payloads sent by the page go through errorHandler,
 * which maps each code to navigation, refresh events or a thrown exception.
 */
package store.blindbox.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import auth.AuthException;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.tencent.mmkv.MMKV;
import com.daldeno.devbox.core.ext.AndroidExtKt;
import com.daldeno.devbox.core.ext.GsonExtKt;
import com.daldeno.devbox.core.util.ActManager;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import androidx.core.os.BundleKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.api.ApiException;

import store.blindbox.App;
import store.blindbox.UserObject;
import store.blindbox.data.PayMentMethod;
import store.blindbox.data.Props;
import store.blindbox.data.User;
import store.blindbox.event.RefreshHomeEvent;
import store.blindbox.event.RefreshPageEvent;
import store.blindbox.net.response.BaseResponse;
import store.blindbox.net.response.BasicInfo;
import store.blindbox.net.response.DisplayGameLobby;
import store.blindbox.push.MqttManager;
import store.blindbox.ui.LoginActivity;
import store.blindbox.ui.MainActivity;

/**
 * The only instance fields are the callbacks; everything else is read from UserObject, App and the
 * key-value store on each call, so every answer reflects state at the moment the page asks.
 */
public final class AndroidInterface {
    /**
     * Callbacks supplied by the host, one per forwarding bridge method; any may be null, and every
     * method that reads one checks for null first.
     */
    private Function1<? super String, Unit> callNativeCheckPaid;
    private Function1<? super String, Unit> callNativeFinishPage;
    private Function1<? super String, Unit> callNativeCloseUrl;
    private Function1<? super String, Unit> callNativePaySuccess;
    private Function1<? super String, Unit> callNativeUpdateStatusbar;
    private Function1<? super PageJump, Unit> callNativePagesJump;
    private Function1<? super PageId, Unit> callNativePagesJumpWeb;
    private Function1<? super Integer, Unit> callNativeBackHome;
    private Function0<Unit> callNativeBack;
    private Function1<? super String, Unit> callNativePlayerAudio;
    private Function2<? super String, ? super Boolean, Unit> callNativeOpenMachine;
    private Function1<? super Boolean, Unit> callNativeLoading;
    private Function1<? super Integer, Unit> callNativeSetLoadingProgress;
    private Function4<? super String, ? super String, ? super Integer, ? super Boolean, Unit> callNativePublishMessageForTopic;
    private Function0<Unit> callNativeUpdateCoin;

    /**
     * Error envelope decoded from the page's JSON in callNativeHandleByErrorCode; errorHandler
     * acts only on ErrorCode and ErrorMsg, and Result is carried along without being inspected
     * here.
     */
    public final static class Resp {
        private final Object Result;
        private final int ErrorCode;
        private final String ErrorMsg;

        /**
         * Error code; values greater than 0 are handled as errors
         */
        public final int getErrorCode() {
            return this.ErrorCode;
        }

        /**
         * Description information if there is an error
         */
        public final String getErrorMsg() {
            return this.ErrorMsg;
        }

        /**
         * Additional result data
         */
        public final Object getResult() {
            return this.Result;
        }

        /**
         * Values are stored as given with no range check, so a zero or negative code later counts
         * as no error in errorHandler.
         */
        public Resp(Object result, int errorCode, String errorMsg) {
            this.Result = result;
            this.ErrorCode = errorCode;
            this.ErrorMsg = errorMsg;
        }

        /**
         * Mask bits pick defaults: bit 2 makes the code 0 and bit 4 makes the message null; e.g.
         * mask 6 with code 5 and message "x" yields Resp(result, 0, null).
         */
        public Resp(Object result, int errorCode, String errorMsg, int mask, DefaultConstructorMarker marker) {
            this(result, (mask & 2) != 0 ? 0 : errorCode, (mask & 4) != 0 ? (String) null : errorMsg);
        }
    }

    /**
     * Navigation request decoded in callNativePagesJump and handed unchanged to the host callback,
     * which decides how jumpType and jumpScheme are acted on.
     */
    public final static class PageJump {
        private final int jumpType;
        private final String jumpScheme;
        private final boolean statusBarType;
        private final boolean isCloseCurrentPage;

        public final int getJumpType() {
            return this.jumpType;
        }

        public final String getJumpScheme() {
            return this.jumpScheme;
        }

        public final boolean getStatusBarType() {
            return this.statusBarType;
        }

        /**
         * 跳转后是否关闭当前页面
         */
        public final boolean isCloseCurrentPage() {
            return this.isCloseCurrentPage;
        }

        public PageJump(int jumpType, String jumpScheme, boolean statusBarType, boolean isCloseCurrentPage) {
            this.jumpType = jumpType;
            this.jumpScheme = jumpScheme;
            this.statusBarType = statusBarType;
            this.isCloseCurrentPage = isCloseCurrentPage;
        }

        /**
         * Bit 4 of mask forces statusBarType to true and bit 8 forces isCloseCurrentPage to false;
         * e.g. mask 12 gives (jumpType, jumpScheme, true, false) whatever booleans were passed.
         */
        public PageJump(int jumpType, String jumpScheme, boolean statusBarType, boolean isCloseCurrentPage, int mask, DefaultConstructorMarker marker) {
            this(jumpType, jumpScheme, (mask & 4) != 0 ? true : statusBarType, (mask & 8) != 0 ? false : isCloseCurrentPage);
        }
    }

    /**
     * Target decoded by both callNativePagesJumpWeb and callNativeCloseAndRedirectPage; the boxed
     * types let statusBarType and ClickTargetType be absent.
     */
    public final static class PageId {
        private final String pageId;
        private final Boolean statusBarType;
        private final Integer ClickTargetType;

        public final Integer getClickTargetType() {
            return this.ClickTargetType;
        }

        public final String getPageId() {
            return this.pageId;
        }

        public final Boolean getStatusBarType() {
            return this.statusBarType;
        }

        public PageId(String pageId, Boolean statusBarType, Integer ClickTargetType) {
            this.pageId = pageId;
            this.statusBarType = statusBarType;
            this.ClickTargetType = ClickTargetType;
        }

        /**
         * Bit 2 of mask makes statusBarType TRUE and bit 4 makes ClickTargetType 1; e.g. mask 6
         * gives (pageId, TRUE, 1).
         */
        public PageId(String pageId, Boolean statusBarType, Integer ClickTargetType, int mask, DefaultConstructorMarker marker) {
            this(pageId, (mask & 2) != 0 ? Boolean.TRUE : statusBarType, (mask & 4) != 0 ? Integer.valueOf(1) : ClickTargetType);
        }
    }

    /**
     * Builds the header map the page attaches to its own requests and returns it as one JSON
     * object string; user id and session token are null when nobody is signed in.
     */
    private final String loadHeardParame() throws Exception {
        User user = UserObject.INSTANCE.getUser();
        String userId = user != null ? user.getObjectId() : null;
        User user1 = UserObject.INSTANCE.getUser();
        String sessionToken = user1 != null ? user1.getSessionToken() : null;
        // Collapses the paid count to a flag: getPaid() of 0 gives 0, any other value such as 3
        // gives 1.
        int pay = UserObject.INSTANCE.getPaid() == 0 ? 0 : 1;
        String imei = PhoneInfoUtil.getPhoneIMEI(false);
        String imeiMD5 = PhoneInfoUtil.getPhoneIMEI(true);
        String androidId = PhoneInfoUtil.getAndroidId(false);
        String androidIdMD5 = PhoneInfoUtil.getAndroidId(true);
        String oaid = PhoneInfoUtil.getAndroidOAID();
        String oaidMD5 = PhoneInfoUtil.getMD5AndroidOAID();
        String macAddress = PhoneInfoUtil.getDeviceMacAddress();
        String macAddress2 = PhoneInfoUtil.getDeviceMacAddress2();
        String ua = PhoneInfoUtil.getDeviceUserAgent();
        String model = PhoneInfoUtil.getDeviceBrandModel();
        // The stored "teenager" int becomes text, defaulting to "0" when the key is unset, and is
        // sent as bbChild.
        String isTeenager = String.valueOf(MMKV.defaultMMKV().decodeInt("teenager", 0));
        String isChild = isTeenager;
        // mapOf with many pairs keeps insertion order, so the JSON keys appear in the listed
        // order; OS, package, version and channel entries are fixed literals, while the last two
        // values come from static fields on App.
        return GsonExtKt.toJson(MapsKt.mapOf(
                new Pair("bbcid", userId),
                new Pair("bbctoken", sessionToken),
                new Pair("bbClientPaid", pay),
                new Pair("bbOS", "android"),
                new Pair("bbPackageName", "store.blindbox"),
                new Pair("bbVersionName", "18.0.2"),
                new Pair("bbVersionCode", "1802"),
                new Pair("bbHotUpdateCode", String.valueOf(1)),
                new Pair("bbChannel", "google"),
                new Pair("bbChild", isChild),
                new Pair("Connection", "keep-alive"),
                new Pair("bbIMEI", imei),
                new Pair("bbIMEI_MD5", imeiMD5),
                new Pair("bbANDROIDID", androidId),
                new Pair("bbANDROIDID_MD5", androidIdMD5),
                new Pair("bbOAID", oaid),
                new Pair("bbOAID_MD5", oaidMD5),
                new Pair("bbMAC", macAddress),
                new Pair("bbMAC1", macAddress2),
                new Pair("bbUA", ua),
                new Pair("bbMODEL", model),
                new Pair("bbGoogleADID", App.googleAdId),
                new Pair("bbAdJustDeviceId", App.bbAdJustDeviceId)
        ));
    }

    /**
     * Acts on a decoded error envelope; codes of zero or below do nothing. Named codes navigate,
     * finish activities, post refresh events or throw, and code 3 is accepted silently. Any other
     * positive code, e.g. 500 with message "busy", shows a short toast with the message and then
     * throws ApiException(500, "busy"), which propagates out of callNativeHandleByErrorCode.
     */
    private final void errorHandler(Resp resp) {
        if (resp.getErrorCode() > 0) {
            switch (resp.getErrorCode()) {
                case 1: //退出登录，跳转登录页
                    // Every tracked activity is cleared first, then the login screen starts as a
                    // new, cleared task from the application context, carrying a logout=true
                    // extra.
                    ActManager.killAll();
                    Context context = App.Companion.getContext();
                    Pair[] params = new Pair[1];
                    Pair<String, Boolean> pair1 = new Pair<>("logout", true);
                    params[0] = pair1;
                    Bundle bundle = BundleKt.bundleOf(params);
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtras(bundle);
                    context.getApplicationContext().startActivity(intent);
                    break;
                case 2:
                    // Code 2 is not handled in place; the caller receives an AuthException
                    // carrying 2.
                    throw new AuthException(2);
                case 3:
                    break;
                case 204: //回到首页
                    // Same restart pattern as code 1 but into MainActivity, with no extras and no
                    // refresh event.
                    ActManager.killAll();
                    Context context1 = App.Companion.getContext();
                    Intent intent1 = new Intent(context1, MainActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context1.getApplicationContext().startActivity(intent1);
                    break;
                case 205: //回到首页并刷新首页
                    ActManager.killAll();
                    Context context2 = App.Companion.getContext();
                    Intent intent2 = new Intent(context2, MainActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context2.getApplicationContext().startActivity(intent2);
                    // Posted as sticky, unlike the RefreshPageEvent posts below, after the new
                    // home screen has been launched.
                    AndroidExtKt.postStickyEvent(new RefreshHomeEvent());
                    break;
                case 202:
                    //关闭当前页
                    Activity activity = (Activity) CollectionsKt.lastOrNull(ActManager.getActivityList());
                    if (activity != null) {
                        activity.finish();
                    }
                    break;
                case 203:
                    //关闭当前页--返回上一页面并刷新
                    Activity activity2 = (Activity) CollectionsKt.lastOrNull(ActManager.getActivityList());
                    if (activity2 != null) {
                        activity2.finish();
                    }
                    // Posted after finish() has been requested, so the page that becomes visible
                    // can reload.
                    AndroidExtKt.postEvent(new RefreshPageEvent());
                    break;
                case 201:
                    //不关闭当前页Refresh，刷新原页面
                    AndroidExtKt.postEvent(new RefreshPageEvent());
                    break;
                case 206:
                    //关闭当前页以外的所有页面
                    for (Activity kActivity : CollectionsKt.take(ActManager.getActivityList(), ActManager.getActivityList().size() - 1)) {
                        ActManager.killActivity((Class<? extends Activity>) kActivity.getClass());
                    }
                    break;
                case 207:
                    //关闭当前页以外的所有页面，并刷新首页
                    for (Activity kActivity : CollectionsKt.take(ActManager.getActivityList(), ActManager.getActivityList().size() - 1)) {
                        ActManager.killActivity((Class<? extends Activity>) kActivity.getClass());
                    }
                    // Only the home refresh is posted; the surviving current page gets no refresh
                    // event.
                    AndroidExtKt.postStickyEvent(new RefreshHomeEvent());
                    break;
                default:
                    // The areEqual test is true only for a non-null, non-empty message, so a blank
                    // message skips the toast but still throws.
                    if (Intrinsics.areEqual((resp.getErrorMsg() == null ? null : Boolean.valueOf(resp.getErrorMsg().length() > 0)), Boolean.TRUE)) {
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(App.Companion.getContext(), resp.getErrorMsg(), 0).show();
                    }
                    throw new ApiException(resp.getErrorCode(), resp.getErrorMsg());
            }
        }
    }

    @JavascriptInterface
    public final void callNativePrintlnLog(final String message) {
    }

    /**
     * The raw payload is echoed to stdout before parsing. A null argument fails at isEmpty() with
     * NullPointerException and an empty string is ignored. A null parse result fails
     * checkNotNullExpressionValue before errorHandler runs, and nothing thrown by errorHandler is
     * caught here.
     */
    @JavascriptInterface
    public final void callNativeHandleByErrorCode(String response) {
        String str = "------callNativeHandleByErrorCode: " + response;
        System.out.println((Object) str);
        if (!response.isEmpty()) {
            Resp resp = (Resp) GsonExtKt.toGsonModel(response, Resp.class);
            Intrinsics.checkNotNullExpressionValue(resp, "resp");
            errorHandler(resp);
        }
    }

    /**
     * A null argument throws from checkNotNullParameter and empty text is ignored. Parsing and the
     * callback share one try, so malformed JSON and any exception thrown by the host callback are
     * both printed and swallowed rather than reaching the page.
     */
    @JavascriptInterface
    public final void callNativePagesJump(String pageJump) {
        Intrinsics.checkNotNullParameter(pageJump, "pageJump");
        if (!TextUtils.isEmpty(pageJump)) {
            try {
                PageJump jump = (PageJump) GsonExtKt.toGsonModel(pageJump, PageJump.class);
                if (jump == null) {
                    return;
                }
                Function1<? super PageJump, Unit> consumer = this.callNativePagesJump;
                if (consumer != null) {
                    consumer.invoke(jump);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as callNativePagesJump, but the JSON is decoded as a PageId and goes to the
     * callNativePagesJumpWeb callback.
     */
    @JavascriptInterface
    public final void callNativePagesJumpWeb(String pageId) {
        Intrinsics.checkNotNullParameter(pageId, "pageId");
        if (!TextUtils.isEmpty(pageId)) {
            try {
                PageId id = (PageId) GsonExtKt.toGsonModel(pageId, PageId.class);
                if (id == null) {
                    return;
                }
                Function1<? super PageId, Unit> consumer = this.callNativePagesJumpWeb;
                if (consumer != null) {
                    consumer.invoke(id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the header JSON from loadHeardParame; exceptions from the identifier lookups are
     * declared and propagate to the caller.
     */
    @JavascriptInterface
    public final String callNativeLoadHeader() throws Exception {
        return loadHeardParame();
    }

    /**
     * All four MQTT publish arguments are forwarded unchanged, with no empty-topic or qos range
     * check, unlike callNativeSubscribeTopic.
     */
    @JavascriptInterface
    public final void callNativePublishMessageForTopic(String topic, String content, int qos, boolean retained) {
        Function4<? super String, ? super String, ? super Integer, ? super Boolean, Unit> quadFunction = this.callNativePublishMessageForTopic;
        if (quadFunction != null) {
            quadFunction.invoke(topic, content, qos, retained);
        }
    }

    /**
     * Type 0 subscribes the topic at QoS 2 and type 1 unsubscribes it; any other type, a null or
     * empty topic, or a missing MqttManager instance does nothing. The instance is fetched again
     * inside each branch, and checkNotNull throws if it became null between reads.
     */
    @JavascriptInterface
    public final void callNativeSubscribeTopic(String topic, int type) {
        if (!TextUtils.isEmpty(topic)) {
            if (MqttManager.Companion.getInstance() != null) {
                if (type == 0) {
                    MqttManager instance = MqttManager.Companion.getInstance();
                    Intrinsics.checkNotNull(instance);
                    instance.subscribeTopic(new String[]{String.valueOf(topic)}, new int[]{2});
                    return;
                } else if (type == 1) {
                    MqttManager instance2 = MqttManager.Companion.getInstance();
                    Intrinsics.checkNotNull(instance2);
                    instance2.unSubscribeTopic(new String[]{String.valueOf(topic)});
                    return;
                } else {
                    return;
                }
            }
            return;
        }
    }

    /**
     * Caches or evicts one stored response. The outer JSON is a BaseResponse whose response text
     * is itself JSON, parsed a second time as the network Resp. Only a positive expireTimestamp
     * stores the row; a null inner parse, a null timestamp, or 0 or less, e.g. expireTimestamp 0,
     * deletes the row instead. The outer response text must be non-null, and both paths need
     * App.responseDao set, or checkNotNull throws.
     */
    @JavascriptInterface
    public final void callNativeInsertDB(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BaseResponse baseResponse = (BaseResponse) GsonExtKt.toGsonModel(data, BaseResponse.class);
        String response = baseResponse.getResponse();
        Intrinsics.checkNotNullExpressionValue(response, "baseResponse.response");
        store.blindbox.net.response.Resp resp = (store.blindbox.net.response.Resp) GsonExtKt.toGsonModel(response, store.blindbox.net.response.Resp.class);
        if (resp != null) {
            Long expireTimestamp = resp.getExpireTimestamp();
            if (expireTimestamp != null && expireTimestamp > 0) {
                ResponseDao responseDao = App.responseDao;
                Intrinsics.checkNotNull(responseDao);
                responseDao.insert(baseResponse);
                return;
            }
        }
        ResponseDao responseDao2 = App.responseDao;
        Intrinsics.checkNotNull(responseDao2);
        responseDao2.delete(baseResponse);
    }

    /**
     * Returns the cached response text for key, or "" when none is stored. The current time comes
     * from DateUtil reading its UTC string with the slash pattern, and the row's expiration is
     * compared in the same units. A row whose expiration is earlier than now is deleted on read
     * and yields "", while one expiring exactly now is still returned: expiration 100 with now 101
     * deletes, 101 with 101 returns the text.
     */
    @JavascriptInterface
    public final String callNativeSelectDB(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        long currentDate = DateUtil.getStringToDate(DateUtil.getUTCTimeStr(), "yyyy/MM/dd/HH/mm/ss");
        ResponseDao responseDao = App.responseDao;
        Intrinsics.checkNotNull(responseDao);
        BaseResponse baseResponse = responseDao.getBaseResponseByKey(key);
        if (baseResponse != null) {
            Number expiration = baseResponse.getExpiration();
            Intrinsics.checkNotNullExpressionValue(expiration, "data.expiration");
            if (expiration.longValue() < currentDate) {
                ResponseDao responseDao2 = App.responseDao;
                Intrinsics.checkNotNull(responseDao2);
                responseDao2.delete(baseResponse);
                return "";
            }
            String response = baseResponse.getResponse();
            Intrinsics.checkNotNullExpressionValue(response, "data.response");
            return response;
        }
        return "";
    }

    /**
     * A null id throws from checkNotNullParameter and an empty id is dropped; otherwise the id and
     * privilege flag go to the host callback together.
     */
    @JavascriptInterface
    public final void callNativeOpenMachine(String machineId, boolean privilege) {
        Intrinsics.checkNotNullParameter(machineId, "MachineId");
        if (!TextUtils.isEmpty(machineId)) {
            Function2<? super String, ? super Boolean, Unit> twoArgFunction = this.callNativeOpenMachine;
            if (twoArgFunction != null) {
                twoArgFunction.invoke(machineId, privilege);
            }
        }
    }

    /**
     * Same guards as callNativeOpenMachine: null throws, empty is dropped, and the file name is
     * forwarded as given.
     */
    @JavascriptInterface
    public final void callNativePlayerAudio(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        if (!TextUtils.isEmpty(fileName)) {
            Function1<? super String, Unit> consumer = this.callNativePlayerAudio;
            if (consumer != null) {
                consumer.invoke(fileName);
                return;
            }
            return;
        }
    }

    /**
     * Forwards with no argument; whatever refresh the host performs happens inside the callback.
     */
    @JavascriptInterface
    public final void callNativeUpdateCoin() {
        Function0<Unit> action = this.callNativeUpdateCoin;
        if (action != null) {
            action.invoke();
        }
    }

    /**
     * Forwards with no argument; without a callback a back request from the page has no effect.
     */
    @JavascriptInterface
    public final void callNativeBack() {
        Function0<Unit> action = this.callNativeBack;
        if (action == null) {
            return;
        }
        action.invoke();
    }

    /**
     * The int is boxed and passed through with no range check; what each type value means is left
     * to the callback.
     */
    @JavascriptInterface
    public final void callNativeBackHome(int type) {
        Function1<? super Integer, Unit> consumer = this.callNativeBackHome;
        if (consumer == null) {
            return;
        }
        consumer.invoke(Integer.valueOf(type));
    }

    /**
     * The color text is not validated here; only null (exception) and empty (ignored) are handled
     * before it reaches the callNativeUpdateStatusbar callback.
     */
    @JavascriptInterface
    public final void callNativeUpdateStatusBar(String color) {
        Intrinsics.checkNotNullParameter(color, "color");
        if (!TextUtils.isEmpty(color)) {
            Function1<? super String, Unit> consumer = this.callNativeUpdateStatusbar;
            if (consumer != null) {
                consumer.invoke(color);
            }
        }
    }

    /**
     * The flag is forwarded as given; showing and hiding are both left to the callback.
     */
    @JavascriptInterface
    public final void callNativeLoading(boolean isLoading) {
        Function1<? super Boolean, Unit> consumer = this.callNativeLoading;
        if (consumer != null) {
            consumer.invoke(isLoading);
        }
    }

    /**
     * The progress value is forwarded without clamping, so the callback receives whatever range
     * the page sends.
     */
    @JavascriptInterface
    public final void callNativeSetLoadingProgress(int wdProgress) {
        Function1<? super Integer, Unit> consumer = this.callNativeSetLoadingProgress;
        if (consumer != null) {
            consumer.invoke(wdProgress);
        }
    }

    /**
     * Only the pageId string from the decoded PageId reaches the callNativeFinishPage callback.
     * String.valueOf turns a null argument into the text "null" before parsing, and a missing
     * pageId into "null" before the callback. Parsing runs even when no callback is set.
     */
    @JavascriptInterface
    public final void callNativeCloseAndRedirectPage(String pageId) {
        PageId id = (PageId) GsonExtKt.toGsonModel(String.valueOf(pageId), PageId.class);
        Function1<? super String, Unit> consumer = this.callNativeFinishPage;
        if (consumer != null) {
            consumer.invoke(String.valueOf(id.getPageId()));
        }
    }

    /**
     * Null or empty text is dropped, so String.valueOf only ever sees non-null text and passes it
     * on unchanged.
     */
    @JavascriptInterface
    public final void callNativePaySuccess(String isConfirmCoin) {
        if (!TextUtils.isEmpty(isConfirmCoin)) {
            Function1<? super String, Unit> consumer = this.callNativePaySuccess;
            if (consumer != null) {
                consumer.invoke(String.valueOf(isConfirmCoin));
            }
        }
    }

    /**
     * Unlike most forwards, empty text reaches the callback; only null is rejected.
     */
    @JavascriptInterface
    public final void callNativeCloseUrl(String closeUrl) {
        Intrinsics.checkNotNullParameter(closeUrl, "closeUrl");
        Function1<? super String, Unit> consumer = this.callNativeCloseUrl;
        if (consumer != null) {
            consumer.invoke(closeUrl);
        }
    }

    /**
     * When the app has no analytics instance, String.valueOf renders the null as the text "null",
     * so the page never receives a Java null here.
     */
    @JavascriptInterface
    public final String callNativeGetDistinctId() {
        ThinkingAnalyticsSDK analytics = App.Companion.getContext().getAnalytics();
        String distinctId = String.valueOf(analytics != null ? analytics.getDistinctId() : null);
        return distinctId;
    }

    /**
     * Returns the signed-in user as JSON, or null when nobody is signed in, unlike the config
     * getters below, which return "" when empty.
     */
    @JavascriptInterface
    public final String callNativeGetUserInfo() {
        String gson;
        if (UserObject.INSTANCE.getUser() != null) {
            User user = UserObject.INSTANCE.getUser();
            Intrinsics.checkNotNull(user);
            gson = GsonExtKt.toJson(user);
        } else {
            gson = null;
        }
        return gson;
    }

    /**
     * Same shape as callNativeGetUserInfo: JSON of the cached basic info, or null when none is
     * loaded.
     */
    @JavascriptInterface
    public final String callNativeGetBasicInfo() {
        String gson;
        if (UserObject.INSTANCE.getBasicInfo() != null) {
            BasicInfo basicInfo = UserObject.INSTANCE.getBasicInfo();
            Intrinsics.checkNotNull(basicInfo);
            gson = GsonExtKt.toJson(basicInfo);
        } else {
            gson = null;
        }
        return gson;
    }

    /**
     * Returns "" when no config is loaded at the first read; the map is read a second time, so if
     * it became null in between the result is null instead.
     */
    @JavascriptInterface
    public final String callNativeGetGameConfig() {

        String str;

        if (UserObject.INSTANCE.getDisplayGameConfig() != null) {
            Map<String, DisplayGameLobby> displayGameConfig = UserObject.INSTANCE.getDisplayGameConfig();
            str = displayGameConfig == null ? null : GsonExtKt.toJson(displayGameConfig);
        } else {
            str = "";
        }

        return str;
    }

    /**
     * Same two-read pattern as callNativeGetGameConfig: "" when nothing is loaded, JSON of the
     * payment methods otherwise.
     */
    @JavascriptInterface
    public final String callNativeGetPayConfig() {
        String str;
        if (UserObject.INSTANCE.getPayConfigInfo() != null) {
            PayMentMethod payMentMethod = UserObject.INSTANCE.getPayConfigInfo();
            str = payMentMethod == null ? null : GsonExtKt.toJson(payMentMethod);
        } else {
            str = "";
        }
        return str;
    }

    /**
     * A null list and an empty list both give "", so the page cannot tell them apart; otherwise
     * the whole list is serialized.
     */
    @JavascriptInterface
    public final String callNativeGetPropsList() {
        String str;
        List<Props> propsList = UserObject.INSTANCE.getPropsList();
        if (propsList == null || propsList.isEmpty()) {
            str = "";
        } else {
            List<Props> coinPropsList = UserObject.INSTANCE.getPropsList();
            Intrinsics.checkNotNull(coinPropsList);
            str = GsonExtKt.toJson(coinPropsList);
        }
        return str;
    }

    /**
     * Any callback may be null; each bridge method checks its own callback before invoking it.
     */
    public AndroidInterface(Function1<? super String, Unit> callNativeCheckPaid, Function1<? super String, Unit> callNativeFinishPage, Function1<? super String, Unit> callNativeCloseUrl, Function1<? super String, Unit> callNativePaySuccess, Function1<? super String, Unit> callNativeUpdateStatusbar, Function1<? super PageJump, Unit> callNativePagesJump, Function1<? super PageId, Unit> callNativePagesJumpWeb, Function1<? super Integer, Unit> callNativeBackHome, Function0<Unit> callNativeBack, Function1<? super String, Unit> callNativePlayerAudio, Function2<? super String, ? super Boolean, Unit> callNativeOpenMachine, Function1<? super Boolean, Unit> callNativeLoading, Function1<? super Integer, Unit> callNativeSetLoadingProgress, Function4<? super String, ? super String, ? super Integer, ? super Boolean, Unit> callNativePublishMessageForTopic, Function0<Unit> callNativeUpdateCoin) {
        this.callNativeCheckPaid = callNativeCheckPaid;
        this.callNativeFinishPage = callNativeFinishPage;
        this.callNativeCloseUrl = callNativeCloseUrl;
        this.callNativePaySuccess = callNativePaySuccess;
        this.callNativeUpdateStatusbar = callNativeUpdateStatusbar;
        this.callNativePagesJump = callNativePagesJump;
        this.callNativePagesJumpWeb = callNativePagesJumpWeb;
        this.callNativeBackHome = callNativeBackHome;
        this.callNativeBack = callNativeBack;
        this.callNativePlayerAudio = callNativePlayerAudio;
        this.callNativeOpenMachine = callNativeOpenMachine;
        this.callNativeLoading = callNativeLoading;
        this.callNativeSetLoadingProgress = callNativeSetLoadingProgress;
        this.callNativePublishMessageForTopic = callNativePublishMessageForTopic;
        this.callNativeUpdateCoin = callNativeUpdateCoin;
    }

    /**
     * Bit n of mask (1, 2, 4 … 16384) replaces the nth argument with null, in declaration order;
     * e.g. mask 3 nulls the first two callbacks. The marker is not read.
     */
    public AndroidInterface(Function1 consumer, Function1 consumer2, Function1 consumer3, Function1 consumer4, Function1 consumer5, Function1 consumer6, Function1 consumer7, Function1 consumer8, Function0 action, Function1 consumer9, Function2 twoArgFunction, Function1 consumer10, Function1 consumer11, Function4 quadFunction, Function0 action2, int mask, DefaultConstructorMarker marker2) {
        this((mask & 1) != 0 ? null : consumer, (mask & 2) != 0 ? null : consumer2, (mask & 4) != 0 ? null : consumer3, (mask & 8) != 0 ? null : consumer4, (mask & 16) != 0 ? null : consumer5, (mask & 32) != 0 ? null : consumer6, (mask & 64) != 0 ? null : consumer7, (mask & 128) != 0 ? null : consumer8, (mask & 256) != 0 ? null : action, (mask & 512) != 0 ? null : consumer9, (mask & 1024) != 0 ? null : twoArgFunction, (mask & 2048) != 0 ? null : consumer10, (mask & 4096) != 0 ? null : consumer11, (mask & 8192) != 0 ? null : quadFunction, (mask & 16384) != 0 ? null : action2);
    }

    public AndroidInterface() {
        // 32767 sets all fifteen low bits, so every callback is null and each forwarding bridge
        // call does nothing, while the getters and cache methods still work.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767, null);
    }
}
