/*
 * Concrete Room database for the Response cache. createOpenHelper wires a RoomOpenHelper delegate
 * that creates, drops and validates the single Response table at schema version 1, then passes it
 * to the configured SQLite helper factory. The invalidation tracker watches only Response, and
 * clearAllTables empties that table. baseResponse lazily creates one ResponseDao_Impl that all
 * callers of this instance share.
 */
package store.blindbox.util;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;


@SuppressWarnings({"unchecked", "deprecation"})
public final class ResponseDataBase_Impl extends ResponseDataBase {
    private volatile ResponseDao _responseDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 1 is the schema version that Room compares with the file on disk to decide
        // whether to create or migrate.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // key is a NOT NULL primary key, so a row with a null key is rejected.
                // ExpireTimestamp takes the default 0 only when a row omits it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Response` (`key` TEXT NOT NULL, `response` TEXT, `ExpireTimestamp` INTEGER DEFAULT 0, PRIMARY KEY(`key`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The same identity hash is passed to RoomOpenHelper below, and the two must stay
                // equal for the stored schema to be accepted.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b30f06c18fca4310ae60fcb8d7b493d6')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Response`");
                // Each registered callback is only checked for null and never invoked; a null
                // entry throws NullPointerException. onCreate and onOpen do the same.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the opened database and starts invalidation tracking on it.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Describes the expected Response schema. Each Column gives the name, type, NOT
                // NULL flag, primary key position (1 for key, 0 otherwise) and default, so
                // ExpireTimestamp expects the default "0".
                final HashMap<String, TableInfo.Column> _columnsResponse = new HashMap<String, TableInfo.Column>(3);
                _columnsResponse.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                _columnsResponse.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, 1));
                _columnsResponse.put("ExpireTimestamp", new TableInfo.Column("ExpireTimestamp", "INTEGER", false, 0, "0", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysResponse = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesResponse = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoResponse = new TableInfo("Response", _columnsResponse, _foreignKeysResponse, _indicesResponse);
                final TableInfo _existingResponse = TableInfo.read(_db, "Response");
                // Any difference from the actual table fails validation, and the message contains
                // both schemas.
                if (! _infoResponse.equals(_existingResponse)) {
                    return new RoomOpenHelper.ValidationResult(false, "Response(store.blindbox.net.response.BaseResponse).\n"
                            + " Expected:\n" + _infoResponse + "\n"
                            + " Found:\n" + _existingResponse);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b30f06c18fca4310ae60fcb8d7b493d6", "0de5191a6bc96b7931e5594339c4d6e1");
        final Context _context = config.context;
        final String _name = config.name;
        // A context is required to build the helper configuration, and a null one throws here.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only the Response table is tracked; there are no shadow or view tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Response");
    }

    @Override
    public void clearAllTables() {
        // Must be called off the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Response`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs in finally after endTransaction, so it also runs when the DELETE
            // fails. It writes the WAL contents back to the main file before VACUUM.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ResponseDao baseResponse() {
        // Double-checked locking: the volatile field gives a lock-free path once it is set. The
        // synchronized block makes sure only one ResponseDao_Impl is built per database, even when
        // threads race.
        if (_responseDao != null) {
            return _responseDao;
        } else {
            synchronized(this) {
                if(_responseDao == null) {
                    _responseDao = new ResponseDao_Impl(this);
                }
                return _responseDao;
            }
        }
    }
}
