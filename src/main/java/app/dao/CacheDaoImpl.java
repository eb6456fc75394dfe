/*
 * Implements the cache DAO on Room by wrapping inserts and lookups in Callables and running them
 * through CoroutinesRoom.execute, which suspends the calling coroutine until the database work
 * finishes. saveCache stamps the modify time and delegates to insert. insert writes through
 * CacheInsertAdapter inside a transaction. findByKey binds the key into a pooled statement and
 * maps at most one row back to a CacheEntity.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.data.model.CacheEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CacheDaoImpl implements CacheDao {
    public final RoomDatabase __db;
    public final CacheInsertAdapter __insertionAdapterOfCacheEntity;

    public CacheDaoImpl(AppDatabase database) {
        this.__db = database;
        // Built on the same database, so its inserts join the transaction that insert opens.
        this.__insertionAdapterOfCacheEntity = new CacheInsertAdapter(database);
    }

    // Stamps the modification time before storing the entry
    @Override
    public final Object saveCache(CacheEntity cache, Continuation<? super Unit> continuation) {
        // Overwrites any caller-supplied modifyTime with the current wall-clock milliseconds, so
        // the stored value records when the save happened, not when the entity was built.
        cache.setModifyTime(System.currentTimeMillis());
        Object insert = insert(cache, continuation);
        // When insert suspends, its marker must be passed up unchanged so the caller is resumed
        // later; otherwise the insert finished at once and Unit is the result.
        if (insert == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return insert;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object insert(CacheEntity cache, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The transaction makes the insert all-or-nothing: if setTransactionSuccessful is
                // not reached, endTransaction rolls the write back.
                CacheDaoImpl.this.__db.beginTransaction();
                try {
                    CacheDaoImpl.this.__insertionAdapterOfCacheEntity.insert(cache);
                    CacheDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CacheDaoImpl.this.__db.endTransaction();
                }
            }
        };
        // The true argument marks this work as transactional for Room's coroutine execution.
        return CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }

    @Override
    public final Object findByKey(String cacheKey, Continuation<? super CacheEntity> continuation) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM meta_app_cache WHERE cacheKey = ?", 1);
        // Binding NULL turns the test into cacheKey = NULL, which SQL never treats as true, so a
        // null key always yields a null result.
        if (cacheKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, cacheKey);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        Callable<CacheEntity> callable = new Callable<CacheEntity>() {
            @Override
            public CacheEntity call() throws Exception {
                CacheEntity cacheEntity;
                Cursor _query = DBUtil.query(CacheDaoImpl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_query, "id");
                    int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_query, "cacheKey");
                    int _cursorIndexOfCacheValue = CursorUtil.getColumnIndexOrThrow(_query, "cacheValue");
                    int _cursorIndexOfValidTime = CursorUtil.getColumnIndexOrThrow(_query, "validTime");
                    int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_query, "modifyTime");
                    // Only the first matching row is read, and no row gives null; id is nullable
                    // and boxed into a Long, while validTime and modifyTime are read as plain
                    // longs.
                    if (_query.moveToFirst()) {
                        cacheEntity = new CacheEntity(_query.isNull(_cursorIndexOfId) ? null : Long.valueOf(_query.getLong(_cursorIndexOfId)), _query.isNull(_cursorIndexOfCacheKey) ? null : _query.getString(_cursorIndexOfCacheKey), _query.isNull(_cursorIndexOfCacheValue) ? null : _query.getString(_cursorIndexOfCacheValue), _query.getLong(_cursorIndexOfValidTime), _query.getLong(_cursorIndexOfModifyTime));
                    } else {
                        cacheEntity = null;
                    }
                    return cacheEntity;
                } finally {
                    _query.close();
                    // The cursor and statement are released in finally, so the pooled statement
                    // goes back even when mapping throws.
                    _statement.release();
                }
            }
        };
        // false means no transaction is opened for this read.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, callable, continuation);
    }
}
