/*
 * Keeps one shared instance per kind value; each instance implements many callback interfaces, and
 * each interface method switches on kind to pick its behaviour. The database mappers return null,
 * a state query result or a cursor's first long, or turn a lock timeout into a SyncException. The
 * UI listeners forward item clicks, guide layouts, users and invite links to screen helpers.
 * Feature-gate completions act only when the feature is on: they load settings, rebuild event
 * deprecation rules from the settings JSON, or collect stored error reports and upload them.
 */
package telemetry;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import adapters.QuickAdapter;
import appsettings.AppSettings;
import appsettings.FeatureGate;
import appsettings.FileFilters;
import appsettings.SettingsManager;
import crashreport.ErrorReport;
import crashreport.ReportOrder;
import deprecation.EventDeprecation;
import encoding.EncodingType;
import eventstore.EventStore;
import guide.GuideListener;
import instrument.ReportStore;
import itemclick.ItemClickListener;
import listeners.SettingsListener;
import mapping.Mapper;
import reactive.Receiver;
import sdk.ReportUploadCallback;
import sdk.Sdk;
import sqlite.SqlDatabase;
import sync.SyncException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import store.blindbox.data.User;
import store.blindbox.ui.SplashActivity;
import store.blindbox.ui.home.ChargeActivity;
import store.blindbox.ui.home.OpenBoxAnim;
import store.blindbox.ui.home.OrderPendingActivity;
import store.blindbox.ui.nav.HomeGameNav;
import store.blindbox.ui.respo.GoodsSellActivity;

// 按 kind 分派的回调实现
public final class ActionTask
implements Mapper,
FeatureGate.Callback,
Sdk.Callback,
EventStore.Operation,
LibraryVersionComponent.VersionExtractor,
OnSuccessListener,
ItemClickListener,
Receiver,
GuideListener {
    public static final ActionTask TASK_0;
    public static final ActionTask TASK_1;
    public static final ActionTask TASK_10; 
	public static final ActionTask TASK_11;
    public static final ActionTask TASK_12;
    public static final ActionTask TASK_13;
    public static final ActionTask TASK_14;
    public static final ActionTask TASK_15;
    public static final ActionTask TASK_2;
    public static final ActionTask TASK_3;
	public static final ActionTask TASK_4;
    public static final ActionTask TASK_5;
    public static final ActionTask TASK_7;
    public static final ActionTask TASK_8;
    public static final ActionTask TASK_9;
    /**
     * Picks the branch in apply, onItemClick and onCompleted; the interfaces that have a single
     * behaviour ignore it.
     */
    public final int kind;

    static {
		TASK_0 = new ActionTask(0);
		TASK_1 = new ActionTask(1);
		TASK_2 = new ActionTask(2);
		TASK_3 = new ActionTask(3);
		TASK_4 = new ActionTask(4);
		TASK_5 = new ActionTask(5);
		TASK_7 = new ActionTask(7);
		TASK_8 = new ActionTask(8);
		TASK_9 = new ActionTask(9);
		TASK_10 = new ActionTask(10);
		TASK_11 = new ActionTask(11);
		TASK_12 = new ActionTask(12);
		TASK_13 = new ActionTask(13);
		TASK_14 = new ActionTask(14);
		TASK_15 = new ActionTask(15);
    }

    public ActionTask(int n2) {
        this.kind = n2;
    }

	// 按 kind 丢弃输入、读取数据库状态、包装超时异常或读取游标首列
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            // Every kind other than 7, 0 and 1 lands here. It reads column 0 of the next row as a
            // long, so a single-row result of 42 gives 42L and an empty cursor gives null.
            default: {
                Cursor cursor = (Cursor)obj;
                EncodingType encoding = EventStore.DEFAULT_ENCODING;
                Long l = cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
                return l;
            }
            case 7: {
                Throwable throwable = (Throwable)obj;
                EncodingType encoding = EventStore.DEFAULT_ENCODING;
                // Always throws, wrapping the timeout cause, so a caller of this kind never
                // receives a value.
                throw new SyncException("Timed out while trying to acquire the lock.", throwable);
            }
            case 0: {
                SqlDatabase database = (SqlDatabase)obj;
                // Kind 0 only casts the argument to SqlDatabase and yields null.
                return null;
            }
            case 1:
                return ((SqlDatabase)obj).queryState();
        }
    }

    @Override
    public void onLayoutInflated(View view, com.app.hubert.guide.core.a_2 controller) {
        HomeGameNav.bindGuideViews(view, controller);
    }

    @Override
    public void receive(Object obj) {
        User user = (User)obj;
        OpenBoxAnim.applyUser(user);
    }

    /**
     * Kind 11 goes to the charge screen and kind 13 to pending orders; all other kinds go to the
     * goods-sell screen.
     */
    @Override
    public void onItemClick(QuickAdapter adapter, View view, int position) {
        switch (this.kind) {
            case 11:
                ChargeActivity.handleItemClick(adapter, view, position);
                return;
            case 13:
                OrderPendingActivity.handleItemClick(adapter, view, position);
                return;
            default:
                GoodsSellActivity.handleItemClick(adapter, view, position);
                return;
        }
    }

	// 功能开启时：加载设置、读取事件弃用配置，或上传本地错误报告
    @Override
    public void onCompleted(boolean bl2) {
        switch (this.kind) {
            // For the default kind, stored error reports are uploaded when the feature is on.
            default: {
                if (!bl2) return;
                Sdk instance = Sdk.INSTANCE;
                // Stops unless logging is enabled and the static A() call on d_2 returns false.
                if (!(Sdk.isLoggingEnabled() && !com.facebook.internal.d_2.A())) return;
                File reportDir = ReportStore.getReportDir();
                // A missing report directory gives an empty array, so the loop and the upload
                // still run, with no reports.
                File[] files = reportDir == null ? new File[]{} : reportDir.listFiles(FileFilters.ERROR_REPORTS);
                ArrayList<ErrorReport> arrayList = new ArrayList<ErrorReport>();
                int n2 = files.length;
                int n3 = 0;
                while (n3 < n2) {
                    File file = files[n3];
                    ++n3;
                    ErrorReport report = new ErrorReport(file);
                    // Reports lacking a message or a timestamp are skipped, so only complete ones
                    // go on.
                    boolean bl3 = report.errorMessage != null && report.timestamp != null;
                    if (!bl3) continue;
                    arrayList.add(report);
                }
                ReportOrder order = ReportOrder.DEFAULT;
                // Sorting is skipped for zero or one report, since their order cannot change.
                if (arrayList.size() > 1) {
                    Collections.sort(arrayList, order);
                }
                JSONArray array = new JSONArray();
                n3 = 0;
                // At most 1000 reports go into the JSON payload. For example, 1200 valid files put
                // the first 1000 in sorted order into the array, while the upload callback still
                // receives the full list of 1200.
                while (n3 < arrayList.size() && n3 < 1000) { 
					array.put(arrayList.get(n3));
					++n3;
                }
                ReportStore.upload("error_reports", array, new ReportUploadCallback(arrayList));
                return;
            } 
            case 4: {
                if (!bl2) return;
                EventDeprecation deprecation = EventDeprecation.INSTANCE;
                // The flag is set before parsing, so it stays true even when the config is absent
                // or parsing fails.
                EventDeprecation.enabled = true;
                // Locks on the deprecation singleton, so the rebuild does not interleave with
                // other holders of that lock.
                synchronized (deprecation) {
                    // Any exception, such as malformed JSON, ends parsing silently and keeps
                    // whatever rules were added before the failure.
                    try {
                        SettingsManager manager = SettingsManager.INSTANCE;
                        Sdk instance = Sdk.INSTANCE;
                        AppSettings settings = SettingsManager.query(Sdk.getAppId(), false);
                        if (settings != null) {
                            String config = settings.eventConfigJson;
                            // An absent or empty config leaves the existing rules untouched.
                            if (config != null && config.length() > 0) {
                                JSONObject object = new JSONObject(config);
                                ((ArrayList) EventDeprecation.deprecatedParams).clear();
                                // Each top-level key is an event name. Its value object either
                                // marks the whole event as deprecated or lists deprecated
                                // parameters.
                                Iterator<String> iterator = object.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    JSONObject entry = object.getJSONObject(key);
                                    if (entry != null) {
                                        // A deprecated event is added to the event set, and no
                                        // parameter rule is made for it.
                                        if (entry.optBoolean("is_deprecated_event")) {
                                            Set<String> events = EventDeprecation.deprecatedEvents;
                                            ((HashSet) events).add(key);
                                            continue;
                                        }
                                        JSONArray params = entry.optJSONArray("deprecated_param");
                                        // A rule is created even without a deprecated_param array;
                                        // in that case it holds an empty list.
                                        EventDeprecation.ParamRule rule = new EventDeprecation.ParamRule(key, new ArrayList<>());
                                        if (params != null) {
                                            rule.params = com.facebook.internal.d_2.g(params);
                                        }
                                        ((ArrayList) EventDeprecation.deprecatedParams).add(rule);
                                    }
                                }
                            }
                        }
                    } catch (Exception exception) {}
                }
                return;
            }
            case 2: {
                Sdk instance = Sdk.INSTANCE;
                if (bl2) {
                    SettingsManager manager = SettingsManager.INSTANCE;
                    // The new listener joins the pending callbacks before load is called.
                    SettingsListener listener = new SettingsListener();
                    SettingsManager.pendingCallbacks.add(listener);
                    SettingsManager.load();
                }
                return;
            }
        }
    }

    @Override
    public String extract(Object object) {
        // The argument must be a Context, or the cast throws ClassCastException.
        return FirebaseCommonRegistrar.d((Context)object);
    }

    @Override
    public void onSuccess(Object object) {
        // The success result must be PendingDynamicLinkData; it is passed straight to the splash
        // screen's invite handler.
        PendingDynamicLinkData pendingDynamicLinkData = (PendingDynamicLinkData)object;
        SplashActivity.handleInviteLink(pendingDynamicLinkData);
    }
}
