/*
 * Routes many unrelated callback interfaces through one class: each instance carries an integer
 * type fixed at construction, and the methods that serve several roles switch on it to choose what
 * to run. The onCompleted path reacts to feature-gate answers. Type 3 registers further feature
 * checks, and the default branch installs the crash handler and uploads stored shield reports as
 * one batch. accept, onItemChildClick and apply cast their argument to the type the branch expects
 * and forward it to activity, storage or camera helpers. The remaining methods ignore type and
 * pass straight through to a single handler.
 */
package app.camera;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.View;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeviceIdsRead;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.daldeno.devbox.core.util.Variable;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import adapters.QuickListAdapter;
import analytics.AnalyticsManager;
import callback.ValueConsumer;
import clicks.ItemChildClickListener;
import core.CameraSystem;
import crash.CrashExceptionHandler;
import encoding.PayloadEncoding;
import features.FeatureGate;
import functions.Mapper;
import monitor.ReportMonitor;
import sdk.RequestBatch;
import sdk.SdkState;
import sdk.ShieldReportCallback;
import shield.ReportFiles;
import shield.ShieldFileFilter;
import shield.ShieldReport;
import shield.ShieldSwitch;
import startup.StartupTask;
import storage.EventStore;
import telemetry.ActionTask;
import telemetry.QueryTask;
import values.ValueHolder;
import store.blindbox.App;
import store.blindbox.data.PayMentMethod;
import store.blindbox.data.User;
import store.blindbox.ui.BaseWebViewActivity;
import store.blindbox.ui.MainActivity;
import store.blindbox.ui.home.ChargeActivity;
import store.blindbox.ui.home.OrderPendingActivity;
import store.blindbox.ui.nav.HomeGameNav;
import store.blindbox.ui.respo.GoodsSellActivity;

// Shared callback object; the type given at construction selects which behaviour each callback runs.
public final class ActionDispatcher implements AttachState.Filter, Mapper, FeatureGate.Callback, EventStore.Transform,
        LibraryVersionComponent.VersionExtractor, Continuation, ValueConsumer, OnAttributionChangedListener,
        ItemChildClickListener, OnDeviceIdsRead {
  /**
   * One preallocated instance per type value from 0 through 19; TYPE_6 is the one handed to the
   * crash-report check below.
   */
  public static final ActionDispatcher TYPE_0 = new ActionDispatcher(0);

  public static final ActionDispatcher TYPE_1 = new ActionDispatcher(1);

  public static final ActionDispatcher TYPE_2 = new ActionDispatcher(2);

  public static final ActionDispatcher TYPE_3 = new ActionDispatcher(3);

  public static final ActionDispatcher TYPE_4 = new ActionDispatcher(4);

  public static final ActionDispatcher TYPE_5 = new ActionDispatcher(5);

  public static final ActionDispatcher TYPE_6 = new ActionDispatcher(6);

  public static final ActionDispatcher TYPE_7 = new ActionDispatcher(7);

  public static final ActionDispatcher TYPE_8 = new ActionDispatcher(8);

  public static final ActionDispatcher TYPE_9 = new ActionDispatcher(9);

  public static final ActionDispatcher TYPE_10 = new ActionDispatcher(10);

  public static final ActionDispatcher TYPE_11 = new ActionDispatcher(11);

  public static final ActionDispatcher TYPE_12 = new ActionDispatcher(12);

  public static final ActionDispatcher TYPE_13 = new ActionDispatcher(13);

  public static final ActionDispatcher TYPE_14 = new ActionDispatcher(14);

  public static final ActionDispatcher TYPE_15 = new ActionDispatcher(15);

  public static final ActionDispatcher TYPE_16 = new ActionDispatcher(16);

  public static final ActionDispatcher TYPE_17 = new ActionDispatcher(17);

  public static final ActionDispatcher TYPE_18 = new ActionDispatcher(18);

  public static final ActionDispatcher TYPE_19 = new ActionDispatcher(19);

  /**
   * Selects the branch in onCompleted, accept, onItemChildClick and apply; any value a switch does
   * not list falls to that switch's default case.
   */
  public final int type;

  public ActionDispatcher(final int type) {
    this.type = type;
  }

  /**
   * Runs when a feature check finishes with the gate's answer; every branch does nothing when
   * enabled is false.
   */
  @Override
  public void onCompleted(final boolean enabled) {
    switch (type) {
      case 5:
        if (enabled) {
          final AnalyticsManager analytics = AnalyticsManager.INSTANCE;
          com.facebook.internal.d_2.I(StartupTask.DEFERRED);
        }
        break;
      case 4:
        final SdkState sdk = SdkState.INSTANCE;
        if (enabled) {
          // Sets a static flag rather than state on this instance, so one type-4 callback seeing
          // true turns it on for the whole process.
          SdkState.featureFlag = true;
        }
        break;
      case 3:
        final SdkState sdk2 = SdkState.INSTANCE;
        // The follow-up checks are registered only once the SDK is initialized; TYPE_6 receives
        // the crash-report answer, and type 6 lands in the default branch of this switch.
        if (enabled && SdkState.isInitialized()) {
          final FeatureGate featureGate = FeatureGate.INSTANCE;
          FeatureGate.checkFeature(FeatureGate.Feature.CrashReport, ActionDispatcher.TYPE_6);
          FeatureGate.checkFeature(FeatureGate.Feature.ErrorReport, ActionTask.ERROR_REPORT_HANDLER);
          FeatureGate.checkFeature(FeatureGate.Feature.AnrReport, QueryTask.ANR_REPORT_HANDLER);
        }
        break;
      default:
        if (enabled) {
          final CrashExceptionHandler.ReportSender sender = CrashExceptionHandler.SENDER;
          // Locking on the shared sender serialises the pending-report flush with the handler
          // install, so two concurrent callbacks cannot both find instance null and install twice.
          synchronized (sender) {
            final SdkState sdk3 = SdkState.INSTANCE;
            if (SdkState.isInitialized()) {
              sender.sendPendingReports();
            }
            // An already installed handler is kept; without this check a second handler would be
            // wrapped around the first.
            if (CrashExceptionHandler.instance != null) {
              final CrashExceptionHandler.ReportSender sender2 = CrashExceptionHandler.SENDER;
              Log.w(CrashExceptionHandler.TAG, "Already enabled!");
            } else {
              // The prior default handler is captured before it is replaced and is given to the
              // new handler.
              final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
              final CrashExceptionHandler handler = new CrashExceptionHandler(defaultUncaughtExceptionHandler, null);
              CrashExceptionHandler.instance = handler;
              Thread.setDefaultUncaughtExceptionHandler(handler);
            }
          }
          final FeatureGate features = FeatureGate.INSTANCE;
          if (FeatureGate.isEnabled(FeatureGate.Feature.CrashShield)) {
            ShieldSwitch.enabled = true;
            if (SdkState.isInitialized() && !com.facebook.internal.d_2.A()) {
              // A missing directory and a failed listing both yield an empty array, so the loop
              // below runs zero times instead of failing on null.
              final File directory = ReportFiles.getDirectory();
              File[] files;
              if (directory == null) {
                files = new File[0];
              } else {
                files = directory.listFiles(ShieldFileFilter.INSTANCE);
                if (files == null) {
                  files = new File[0];
                }
              }
              final ArrayList<com.facebook.d_2> list = new ArrayList<>();
              for (int length = files.length, i = 0; i < length; ++i) {
                final ShieldReport report = ShieldReport.Loader.load(files[i]);
                // Only reports passing isValid are sent; each becomes a request posting
                // {"crash_shield": report text} to "<applicationId>/instruments", e.g. application
                // id 123 gives "123/instruments".
                if (report.isValid()) {
                  final JSONObject jsonObject = new JSONObject();
                  try {
                    jsonObject.put("crash_shield", report.toString());
                    final com.facebook.d_2.c_2 companion = com.facebook.d_2.j;
                    final Object[] args = new Object[1];
                    final SdkState sdk5 = SdkState.INSTANCE;
                    args[0] = SdkState.getApplicationId();
                    final String format = String.format("%s/instruments", args);
                    list.add(companion.j(null, format, jsonObject, new ShieldReportCallback(report)));
                  } catch (final JSONException ex) {}
                }
              }
              // All requests go out together as one batch, and nothing is sent when no valid
              // report was found.
              if (!list.isEmpty()) {
                final RequestBatch batch = new RequestBatch(list);
                com.facebook.d_2.j.d(batch);
              }
            }
            final ReportMonitor monitor = ReportMonitor.INSTANCE;
            final ReportMonitor monitor2 = ReportMonitor.INSTANCE;
          }
          final FeatureGate threadCheck = FeatureGate.INSTANCE;
          FeatureGate.isEnabled(FeatureGate.Feature.ThreadCheck);
          return;
        }
        break;
    }
  }

  /**
   * Accepts an entry only when it is both active and attached; type is not consulted.
   */
  @Override
  public boolean matches(final AttachState.Entry entry) {
    return entry.active && entry.attached;
  }

  /**
   * Type 15 expects a PayMentMethod, type 12 a Throwable, and type 14 and the default a User; an
   * argument of another class fails with ClassCastException at the cast.
   */
  @Override
  public void accept(final Object instance) {
    switch (type) {
      case 15:
        MainActivity.payConfigCallback((PayMentMethod) instance);
        break;
      case 14:
        BaseWebViewActivity.updateUserBalance((User) instance);
        break;
      case 12:
        Variable.handleError((Throwable) instance);
        break;
      default:
        GoodsSellActivity.onSelfInfoLoaded((User) instance);
        break;
    }
  }

  /**
   * Type 16 goes to the charge screen's handler, and every other type to the pending-order
   * screen's.
   */
  @Override
  public void onItemChildClick(final QuickListAdapter adapter, final View view, final int n) {
    switch (type) {
      case 16:
        ChargeActivity.onPayItemChildClick(adapter, view, n);
        break;
      default:
        OrderPendingActivity.onPayItemChildClick(adapter, view, n);
        break;
    }
  }

  /**
   * Ignores type; the argument must be a Context or the cast throws.
   */
  @Override
  public String extract(final Object context) {
    return FirebaseCommonRegistrar.c((Context) context);
  }

  @Override
  public void onAttributionChanged(AdjustAttribution attribution) {
    App.onAdjustAttribution(attribution);
  }

  @Override public void onGoogleAdIdRead(final String s) {
    HomeGameNav.recordGoogleAdId(s);
  }

  @Override
  public Object then(Task task) {
    return FcmBroadcastProcessor.b(task);
  }

  /**
   * Type 8 reads the first column of the next cursor row as a long, or 0 when no row is left; e.g.
   * a query returning one row with 42 yields 42.
   */
  @Override
  public Object apply(Object o) {
    switch (type) {
      case 8:
        Cursor cursor = (Cursor) o;
        PayloadEncoding defaultEncoding = EventStore.DEFAULT_ENCODING;
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
      case 2:
        return ((ValueHolder) o).getValue();
      case 1:
        CameraSystem cameraSystem = (CameraSystem) o;
        // Stores the camera system on a shared static provider and returns that same object, so
        // each call replaces whatever the previous call stored.
        androidx.camera.lifecycle.b_2 provider = androidx.camera.lifecycle.b_2.c;
        provider.b = cameraSystem;
        return provider;
      default:
        // Returns a Boolean telling whether the cursor had another row, and moves the cursor onto
        // that row.
        return ((Cursor) o).moveToNext();
    }
  }
}
