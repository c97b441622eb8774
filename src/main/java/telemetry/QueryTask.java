/*
 * Keeps one shared instance per kind value, and each interface method switches on kind. apply
 * reads database state: it joins blob rows into one array, lists the transport contexts that have
 * events, executes a statement or queries info. Feature-gate completions act only when the feature
 * is on: they set an SDK flag, start startup jobs, enable the event monitor or start the watchdog
 * once. receive forwards a login error or a payment method to the UI.
 */
package telemetry;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import appsettings.FeatureGate;
import encoding.EncodingType;
import eventstore.EventStore;
import mapping.Mapper;
import monitor.EventMonitor;
import priority.PriorityMapping;
import reactive.Receiver;
import sdk.Sdk;
import sqlite.SqlDatabase;
import sqlite.SqlStatement;
import startup.StartupJobs;
import transport.ContextImpl;
import transport.TransportContext;
import watchdog.WatchdogScheduler;
import watchdog.WatchdogStarter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import store.blindbox.data.PayMentMethod;
import store.blindbox.ui.LoginActivity;
import store.blindbox.ui.nav.MineNav;

// 按 kind 分派的回调实现：数据库读取、功能开关回调与结果接收
public final class QueryTask
implements Mapper,
FeatureGate.Callback,
EventStore.Operation,
LibraryVersionComponent.VersionExtractor,
Receiver {
    public static final QueryTask TASK_0;
    public static final QueryTask TASK_1;
    public static final QueryTask TASK_10;
    public static final QueryTask TASK_11;
    public static final QueryTask TASK_2;
    public static final QueryTask TASK_3;
    public static final QueryTask TASK_4;
    public static final QueryTask TASK_5;
    public static final QueryTask TASK_6;
    public static final QueryTask TASK_7;
    public static final QueryTask TASK_8;
    public static final QueryTask TASK_9;
	
    public final int kind;

    static {
        TASK_0 = new QueryTask(0);
        TASK_1 = new QueryTask(1);
        TASK_2 = new QueryTask(2);
        TASK_3 = new QueryTask(3);
        TASK_4 = new QueryTask(4);
        TASK_5 = new QueryTask(5);
        TASK_6 = new QueryTask(6);
        TASK_7 = new QueryTask(7);
        TASK_8 = new QueryTask(8);
        TASK_9 = new QueryTask(9);
        TASK_10 = new QueryTask(10);
        TASK_11 = new QueryTask(11);
    }

    public QueryTask(int n2) {
        this.kind = n2;
    }

    @Override
    public Object apply(Object object) {
        switch (this.kind) {
            // Kinds without their own case, such as 2 to 5 and 8 to 11, join the column 0 blobs of
            // all rows into one array.
            default: {
                byte[] byArray;
                Cursor cursor = (Cursor)object;
                EncodingType encoding = EventStore.DEFAULT_ENCODING;
                ArrayList<byte[]> arrayList = new ArrayList<byte[]>();
                // The first pass keeps each blob and totals their lengths, so the result is
                // allocated once. For example, blobs of 3 and 5 bytes give an 8-byte array with
                // the second blob copied at offset 3. An empty cursor gives a zero-length array.
                int n2 = 0;
                while (cursor.moveToNext()) {
                    byArray = cursor.getBlob(0);
                    arrayList.add(byArray);
                    n2+=byArray.length; 
                }
                byArray = new byte[n2];
                n2 = 0;
                int n3 = 0;
                while (n2 < arrayList.size()) {
                    byte[] byArray2 = arrayList.get(n2);
                    System.arraycopy(byArray2, 0, byArray, n3, byArray2.length);
                    n3+=byArray2.length;
                    ++n2;
                }
                return byArray;
            }
            case 6: {
                SQLiteDatabase database = (SQLiteDatabase)object;
                EncodingType encoding = EventStore.DEFAULT_ENCODING;
                // The join returns only contexts referenced by at least one event, and distinct
                // drops the repeats from contexts that have many events.
                Cursor cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                // Rows are mapped by TASK_7, the instance that builds the context objects.
                return (List)EventStore.tryWithCursor(cursor, TASK_7);
            }
            case 7: {
                Cursor cursor = (Cursor)object;
                EncodingType encoding = EventStore.DEFAULT_ENCODING;
                ArrayList<Object> arrayList = new ArrayList<Object>();
                while (cursor.moveToNext()) {
                    TransportContext.Builder contextBuilder = TransportContext.builder();
                    // Column 0, the id, is selected but not read; only the name, priority and
                    // extras feed the context.
                    contextBuilder.setBackendName(cursor.getString(1));
                    contextBuilder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    // Extras are stored as Base64 text and decoded with default flags; a null
                    // column leaves extras null.
                    byte[] bytes = extras == null ? null : Base64.decode(extras, 0);
                    // The cast requires the builder to be a ContextImpl.Builder, so that extras
                    // can be set directly on its field.
                    ContextImpl.Builder builder = (ContextImpl.Builder)contextBuilder;
                    builder.extras = bytes;
                    arrayList.add(builder.build());
                }
                return arrayList;
            }
            case 1: {
                return ((SqlStatement)object).executeForResult();
            } 
			// Kind 0 falls out of the switch to the info query below.
			case 0: 
        }
        return ((SqlDatabase)object).queryInfo();
    }

	// 功能开启时按 kind 设置开关或启动对应的后台任务
    @Override
    public void onCompleted(boolean bl2) {
        switch (this.kind) {
            case 2: {
                Sdk instance = Sdk.INSTANCE;
                if (bl2) {
                    Sdk.featureEnabled = true;
                }
                return;
            }
            case 3: {
                // Exceptions from getting the executor or submitting the job are swallowed, so a
                // failure never reaches the caller.
                if (!bl2) return;
                try {
                    Sdk instance = Sdk.INSTANCE;
                    Sdk.getExecutor().execute(StartupJobs.RUNNER);
                }
                catch (Exception exception) {
                    Sdk first = Sdk.INSTANCE;
                    Sdk second = Sdk.INSTANCE;
                }
                return;
            }
            case 4: {
                if (!bl2) return;
                EventMonitor monitor = EventMonitor.INSTANCE;
                EventMonitor.enabled.set(true);
                EventMonitor.start();
                return;
            }
            default: {
                if (!bl2) return;
                WatchdogStarter starter = WatchdogStarter.INSTANCE;
                // The class lock plus getAndSet make this run once per process: later completions
                // see started as true and do nothing.
                synchronized (WatchdogStarter.class) {
                    if (!WatchdogStarter.started.getAndSet(true)) {
                        Sdk instance = Sdk.INSTANCE;
                        // Init depends on logging, but the schedule below runs either way.
                        if (Sdk.isLoggingEnabled()) {
                            WatchdogStarter.init();
                        }
                        WatchdogScheduler scheduler = WatchdogScheduler.INSTANCE;
                        // Runs the watchdog task at once and then every 500 ms on the shared
                        // scheduler.
                        WatchdogScheduler.scheduler.scheduleAtFixedRate(WatchdogScheduler.task, 0L, 500L, TimeUnit.MILLISECONDS);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void receive(Object object) {
        switch (this.kind) {
            // Kind 10 handles a login failure; all other kinds expect a PayMentMethod.
            case 10:
                LoginActivity.handleLoginError((Throwable)object);
                return;
            default:
                MineNav.applyPaymentMethod((PayMentMethod)object);
                return;
        }
    }

    @Override
    public String extract(Object object) {
        // The argument must be a Context, or the cast throws ClassCastException.
        return FirebaseCommonRegistrar.a((Context)object);
    }
}
