/*
 * Immutable settings for opening the database. It keeps the open-helper factory, context, name,
 * migration container, executors and a few flags. It records only whether an Intent was supplied,
 * and turns null lists into empty ones so that readers need no null checks.
 */
package telemetry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import migration.MigrationSpec;
import sqlite.OpenHelper;

public class ClientConfig {
    public final OpenHelper.Factory writer;
    public final Context context;
    /** 库名 */
    public final String name;
    public final Database.MigrationContainer policy;
    public final boolean enabled;
    /**
     * Taken from the clientKind argument.
     */
    public final int limit;
    public final Executor ioExecutor;
    public final Executor callbackExecutor;
    /** 是否传入了 Intent */
    public final boolean hasIntent;
    public final List<Object> entries;
    public final List<MigrationSpec> extras;

    @SuppressLint(value={"LambdaLast"})
    public ClientConfig(Context application, String name, OpenHelper.Factory sessionalizer, Database.MigrationContainer policy, List appEvents, boolean enabled, int clientKind, Executor ioExecutor, Executor callbackExecutor, Intent backgroundIntent, boolean isBackground, boolean eventsDroppedSinceLastPayload, Set webSocketProtocols, String hostnameVerifier, File certificatePinner, Callable migrations, List webEvents, List pathList) {
     this.writer = sessionalizer;
     this.context = application;
     this.name = name;
     this.policy = policy;
     this.enabled = enabled;
     this.limit = clientKind;
     this.ioExecutor = ioExecutor;
     this.callbackExecutor = callbackExecutor;
     // Only the Intent's presence is kept; the Intent itself is not stored.
     this.hasIntent = backgroundIntent != null;
     // A null list becomes an immutable empty list, so adding to entries throws
     // UnsupportedOperationException when no list was supplied.
     this.entries = webEvents == null ? Collections.emptyList() : webEvents;
     this.extras = pathList == null ? Collections.emptyList() : pathList;
    }

    /**
     * Returns true for every pair of values, so no combination is refused.
     */
    public boolean accepts(int metrica_id, int packet_type) {
        return true;
    }
}
