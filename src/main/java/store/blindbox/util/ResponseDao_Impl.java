/*
 * Implements the Response-table DAO on Room. The constructor builds three reusable statement
 * adapters, one each for insert, delete and update. Each write runs in a transaction that is
 * marked successful only after the statement returns, so an exception leaves it unmarked and
 * endTransaction rolls it back. Each read acquires a pooled RoomSQLiteQuery and maps every cursor
 * row onto a new BaseResponse. It closes the cursor and releases the query in finally, even on
 * error.
 */
package store.blindbox.util;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import store.blindbox.net.response.BaseResponse;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResponseDao_Impl implements ResponseDao {
    // The database that every statement and transaction in this DAO runs on.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<BaseResponse> __insertionAdapterOfBaseResponse;

    private final EntityDeletionOrUpdateAdapter<BaseResponse> __deletionAdapterOfBaseResponse;

    private final EntityDeletionOrUpdateAdapter<BaseResponse> __updateAdapterOfBaseResponse;

    public ResponseDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE means a second insert with the same key overwrites the stored row
        // instead of failing.
        this.__insertionAdapterOfBaseResponse = new EntityInsertionAdapter<BaseResponse>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Response` (`key`,`response`,`ExpireTimestamp`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BaseResponse entities) {
                // Parameters follow the column list: 1 is key, 2 is response and 3 is
                // ExpireTimestamp, and each null field is bound as SQL NULL.
                if (entities.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entities.getKey());
                }
                if (entities.getResponse() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entities.getResponse());
                }
                // A null expiration is written as NULL, not as the column default 0, because an
                // explicit value overrides DEFAULT.
                if (entities.getExpiration() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entities.getExpiration());
                }
            }
        };
        this.__deletionAdapterOfBaseResponse = new EntityDeletionOrUpdateAdapter<BaseResponse>(__db) {
            @Override
            public String createQuery() {
                // Deletes by key alone, ignoring the other fields of the passed object.
                return "DELETE FROM `Response` WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BaseResponse entities) {
                if (entities.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entities.getKey());
                }
            }
        };
        this.__updateAdapterOfBaseResponse = new EntityDeletionOrUpdateAdapter<BaseResponse>(__db) {
            @Override
            public String createQuery() {
                // The fourth parameter is the WHERE key, bound from the same getKey as the first.
                // An update therefore rewrites response and ExpireTimestamp for that key and
                // cannot move a row to a new key. OR ABORT undoes the statement on a constraint
                // error.
                return "UPDATE OR ABORT `Response` SET `key` = ?,`response` = ?,`ExpireTimestamp` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BaseResponse entities) {
                if (entities.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entities.getKey());
                }
                if (entities.getResponse() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entities.getResponse());
                }
                if (entities.getExpiration() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entities.getExpiration());
                }
                if (entities.getKey() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entities.getKey());
                }
            }
        };
    }

    @Override
    public int delete(BaseResponse order) {
        // Throws if this thread is inside a suspending Room transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // handle returns the number of rows removed, so 0 means no row had that key.
            _total += __deletionAdapterOfBaseResponse.handle(order);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<BaseResponse> getAll() {
        final String _sql = "SELECT * FROM Response";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is read in place rather than copied, and it is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
            final int _cursorIndexOfExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "ExpireTimestamp");
            // An empty table gives an empty list, never null.
            final List<BaseResponse> _result = new ArrayList<BaseResponse>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BaseResponse _item;
                _item = new BaseResponse();
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
                _item.setKey(_tmpKey);
                final String _tmpResponse;
                _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
                _item.setResponse(_tmpResponse);
                final Long _tmpExpiration;
                // ExpireTimestamp can be NULL, and the isNull check keeps it null instead of
                // taking getLong's 0.
                if (_cursor.isNull(_cursorIndexOfExpiration)) {
                    _tmpExpiration = null;
                } else {
                    _tmpExpiration = _cursor.getLong(_cursorIndexOfExpiration);
                }
                _item.setExpiration(_tmpExpiration);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public BaseResponse getBaseResponseByKey(String key) {
        // Uses LIKE, not =, so % and _ in key act as wildcards and SQLite compares ASCII letters
        // regardless of case. Only the first matching row is returned, or null when none matches.
        final String _sql = "SELECT * FROM Response WHERE `key` LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds NULL, and LIKE NULL matches no row, so the result is null.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
            final int _cursorIndexOfExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "ExpireTimestamp");
            final BaseResponse _result;
            if (_cursor.moveToFirst()) {
                _result = new BaseResponse();
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
                _result.setKey(_tmpKey);
                final String _tmpResponse;
                _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
                _result.setResponse(_tmpResponse);
                final Long _tmpExpiration;
                if (_cursor.isNull(_cursorIndexOfExpiration)) {
                    _tmpExpiration = null;
                } else {
                    _tmpExpiration = _cursor.getLong(_cursorIndexOfExpiration);
                }
                _result.setExpiration(_tmpExpiration);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Long insert(BaseResponse users) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the inserted or replacing row.
            Long _result = __insertionAdapterOfBaseResponse.insertAndReturnId(users);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(BaseResponse response) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // Counts the rows changed; the result is 0 when no row has the object's key, since an
            // update never inserts.
            _total += __updateAdapterOfBaseResponse.handle(response);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }
}
