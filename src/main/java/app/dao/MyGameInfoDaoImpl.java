/*
 * Implements the game-record DAO on Room for the table meta_my_game, with every operation as a
 * suspend-style method that takes a Continuation and passes its work to CoroutinesRoom.execute.
 * Write methods wrap one call on a prebuilt adapter or shared statement in beginTransaction,
 * setTransactionSuccessful and endTransaction, so a write that throws is rolled back. Read methods
 * first acquire a RoomSQLiteQuery and bind its arguments on the caller's thread. Inside the
 * callable they run it through DBUtil.query, map cursor columns by name into MyGameInfoEntity
 * objects, and close the cursor and release the query in a finally block. All helpers are built
 * once in the constructor against the same database and are shared by every call.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.data.model.DeleteMyGameInfo;
import com.meta.box.data.model.MyGameInfoEntity;
import com.meta.box.data.model.UpdateMyGameInfoDuration;
import com.meta.box.data.model.UpdateMyGameInfoLoadPercent;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every field is final and assigned in the constructor, so the helpers live as long as the DAO and
 * each call reuses them instead of creating new ones.
 */
public final class MyGameInfoDaoImpl implements MyGameDao {
    /**
     * Runs each callable and opens, commits and closes transactions; it is the same AppDatabase
     * the helpers below were built with, so each write and its transaction use one database.
     */
    public final RoomDatabase db;
    public final MyGameInfoInsertAdapter insertAdapter;
    public final MyGameDeleteAdapter deleteAdapter;
    public final MyGameUpdateAdapter updateAdapter;
    public final MyGameLoadPercentAdapter updateLoadPercentAdapter;
    public final MyGameDurationUpdater updateDurationAdapter;
    /**
     * Used as a SharedSQLiteStatement by updateLoadPercent: one compiled statement is acquired,
     * bound with the load percent at index 1 and the package name at index 2, then released after
     * each use. It is a separate helper from updateLoadPercentAdapter, which updateLoadPercentInfo
     * uses with a whole UpdateMyGameInfoLoadPercent object.
     */
    public final MyGameLoadPercentUpdater updateLoadPercentStatement;

    /**
     * Builds every helper from the given database; no method below creates a helper, so all of
     * them rely on this constructor having run.
     */
    public MyGameInfoDaoImpl(AppDatabase appDatabase) {
        this.db = appDatabase;
        this.insertAdapter = new MyGameInfoInsertAdapter(appDatabase);
        this.deleteAdapter = new MyGameDeleteAdapter(appDatabase);
        this.updateAdapter = new MyGameUpdateAdapter(appDatabase);
        this.updateLoadPercentAdapter = new MyGameLoadPercentAdapter(appDatabase);
        this.updateDurationAdapter = new MyGameDurationUpdater(appDatabase);
        this.updateLoadPercentStatement = new MyGameLoadPercentUpdater(appDatabase);
    }

    /**
     * Inserts one entity inside a transaction; the true argument tells CoroutinesRoom that the
     * callable runs as a transaction.
     */
    @Override
    public final Object insert(final MyGameInfoEntity myGameInfoEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The callable begins a transaction and marks it successful only after insert
                // returns. If insert throws, that mark is skipped, so endTransaction in finally
                // rolls the insert back and the exception reaches the caller.
                MyGameInfoDaoImpl.this.db.beginTransaction();
                try {
                    MyGameInfoDaoImpl.this.insertAdapter.insert(myGameInfoEntity);
                    MyGameInfoDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MyGameInfoDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Removes the rows described by the DeleteMyGameInfo through deleteAdapter; the columns it
     * matches on are set by that adapter, not here. The transaction and rollback steps are the
     * same as in insert.
     */
    @Override
    public Object delete(final DeleteMyGameInfo deleteMyGameInfo, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                MyGameInfoDaoImpl.this.db.beginTransaction();
                try {
                    MyGameInfoDaoImpl.this.deleteAdapter.handle(deleteMyGameInfo);
                    MyGameInfoDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MyGameInfoDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Writes an entity's fields through updateAdapter inside a transaction; a failure inside
     * handle rolls back and is rethrown.
     */
    @Override
    public final Object update(final MyGameInfoEntity myGameInfoEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                MyGameInfoDaoImpl.this.db.beginTransaction();
                try {
                    MyGameInfoDaoImpl.this.updateAdapter.handle(myGameInfoEntity);
                    MyGameInfoDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MyGameInfoDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Writes only the data carried by an UpdateMyGameInfoLoadPercent through
     * updateLoadPercentAdapter. Compare updateLoadPercent, which takes the package name and
     * percent as separate arguments and uses a shared statement.
     */
    @Override
    public final Object updateLoadPercentInfo(final UpdateMyGameInfoLoadPercent updateMyGameInfoLoadPercent, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                MyGameInfoDaoImpl.this.db.beginTransaction();
                try {
                    MyGameInfoDaoImpl.this.updateLoadPercentAdapter.handle(updateMyGameInfoLoadPercent);
                    MyGameInfoDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MyGameInfoDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns the entity whose gameId equals the argument, or null when no row matches. The SQL
     * has no LIMIT, so if several rows shared a gameId, only the first row the cursor returns
     * would be mapped.
     */
    @Override
    public final Object findByGameId(long gameId, Continuation<? super MyGameInfoEntity> continuation) {
        // Acquires a pooled query with one argument slot and binds the id before execute, on the
        // calling thread; the callable only runs the query and releases it.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM meta_my_game WHERE gameId = ?", 1);
        acquire.bindLong(1, gameId);
        // false means this read runs outside a transaction; the cancellation signal lets a
        // cancelled coroutine also cancel the running query.
        return CoroutinesRoom.execute(this.db, false, DBUtil.createCancellationSignal(), new Callable<MyGameInfoEntity>() {
            @Override
            public MyGameInfoEntity call() throws Exception {
                MyGameInfoEntity myGameInfoEntity;
                Cursor query = DBUtil.query(MyGameInfoDaoImpl.this.db, acquire, false, null);
                try {
                    // Column positions are looked up by name once, before any row is read, so the
                    // mapping does not depend on the column order of SELECT *. A missing column
                    // throws instead of reading the wrong data.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "gameId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "appDownCount");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "briefIntro");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "fileSize");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "iconUrl");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "packageName");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "lastPlayTime");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "beginPlayTime");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "updateTime");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "loadPercent");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "cdnUrl");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "playGameCount");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "gameFlag");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "gameVersionCode");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "gameVersionName");
                    if (query.moveToFirst()) {
                        // Text columns are checked with isNull and passed as null; numeric columns
                        // are read with getLong or getFloat with no null check. Argument order
                        // must match the MyGameInfoEntity constructor: gameId, appDownCount,
                        // briefIntro, duration, fileSize, name, iconUrl, packageName,
                        // lastPlayTime, beginPlayTime, updateTime, loadPercent, cdnUrl,
                        // playGameCount, gameFlag, gameVersionCode, gameVersionName.
                        myGameInfoEntity = new MyGameInfoEntity(query.getLong(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.getLong(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getLong(columnIndexOrThrow9), query.getLong(columnIndexOrThrow10), query.getLong(columnIndexOrThrow11), query.getFloat(columnIndexOrThrow12), query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13), query.getLong(columnIndexOrThrow14), query.getLong(columnIndexOrThrow15), query.getLong(columnIndexOrThrow16), query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17));
                    } else {
                        myGameInfoEntity = null;
                    }
                    return myGameInfoEntity;
                } finally {
                    // The finally block closes the cursor and then returns the query to Room's
                    // pool, so both are freed even when mapping throws.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns the largest gameId, or null for an empty table.
     */
    @Override
    public final Object maxGameId(Continuation<? super Long> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT MAX(gameId) FROM meta_my_game", 0);
        return CoroutinesRoom.execute(this.db, false, DBUtil.createCancellationSignal(), new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                Long valueOf;
                Cursor query = DBUtil.query(MyGameInfoDaoImpl.this.db, acquire, false, null);
                try {
                    if (query.moveToFirst()) {
                        // An aggregate without GROUP BY always yields one row, so on an empty
                        // table moveToFirst succeeds and column 0 holds NULL. The isNull check
                        // turns that NULL into a null Long instead of 0. With ids 5 and 12 stored,
                        // the result is 12.
                        valueOf = query.isNull(0) ? null : Long.valueOf(query.getLong(0));
                    } else {
                        // Covers a cursor that returns no rows at all.
                        valueOf = null;
                    }
                    return valueOf;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Works like maxGameId but with MIN: with ids 5 and 12 the result is 5, and an empty table
     * gives null through the same isNull path.
     */
    @Override
    public final Object minGameId(Continuation<? super Long> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT MIN(gameId) FROM meta_my_game", 0);
        return CoroutinesRoom.execute(this.db, false, DBUtil.createCancellationSignal(), new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                Long valueOf;
                Cursor query = DBUtil.query(MyGameInfoDaoImpl.this.db, acquire, false, null);
                try {
                    if (query.moveToFirst()) {
                        valueOf = query.isNull(0) ? null : Long.valueOf(query.getLong(0));
                    } else {
                        valueOf = null;
                    }
                    return valueOf;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns every row in no stated order. MyGameListQuery receives this DAO and the acquired
     * query and does the cursor handling and mapping.
     */
    @Override
    public final Object getAll(Continuation<? super List<MyGameInfoEntity>> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM meta_my_game", 0);
        return CoroutinesRoom.execute(this.db, false, DBUtil.createCancellationSignal(), new MyGameListQuery(this, acquire), continuation);
    }

    /**
     * Counts rows with the given gameId; COUNT gives 0, not NULL, when nothing matches.
     * MyGameCountQuery runs the query and reads the count.
     */
    @Override
    public final Object countByGameId(long gameId, Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(gameId) FROM meta_my_game WHERE gameId = ?", 1);
        acquire.bindLong(1, gameId);
        return CoroutinesRoom.execute(this.db, false, DBUtil.createCancellationSignal(), new MyGameCountQuery(this, acquire), continuation);
    }

    /**
     * Returns the first row whose packageName equals the argument, or null; LIMIT 1 keeps at most
     * one row in the cursor.
     */
    @Override
    public final Object findByPackageName(String packageName, Continuation<? super MyGameInfoEntity> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM meta_my_game WHERE packageName = ? LIMIT 1", 1);
        // A null package name is bound as SQL NULL. Because packageName = NULL is never true in
        // SQL, such a call returns null rather than a row whose package name is null.
        if (packageName == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, packageName);
        }
        return CoroutinesRoom.execute(this.db, false, DBUtil.createCancellationSignal(), new Callable<MyGameInfoEntity>() {
            @Override
            public MyGameInfoEntity call() throws Exception {
                MyGameInfoEntity myGameInfoEntity;
                Cursor query = DBUtil.query(MyGameInfoDaoImpl.this.db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "gameId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "appDownCount");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "briefIntro");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "fileSize");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "iconUrl");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "packageName");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "lastPlayTime");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "beginPlayTime");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "updateTime");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "loadPercent");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "cdnUrl");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "playGameCount");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "gameFlag");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "gameVersionCode");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "gameVersionName");
                    // Uses the same column mapping as findByGameId and reads only the first row.
                    if (query.moveToFirst()) {
                        myGameInfoEntity = new MyGameInfoEntity(query.getLong(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.getLong(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getLong(columnIndexOrThrow9), query.getLong(columnIndexOrThrow10), query.getLong(columnIndexOrThrow11), query.getFloat(columnIndexOrThrow12), query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13), query.getLong(columnIndexOrThrow14), query.getLong(columnIndexOrThrow15), query.getLong(columnIndexOrThrow16), query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17));
                    } else {
                        myGameInfoEntity = null;
                    }
                    return myGameInfoEntity;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Sets the load percent for a package name through a shared compiled statement instead of an
     * adapter object. Arguments are bound inside the callable, before the transaction begins.
     */
    @Override
    public final Object updateLoadPercent(final String packageName, final float loadPercent, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Both locals refer to the same shared statement holder; one acquires the
                // statement and the other returns it in finally.
                SharedSQLiteStatement statementHolder = MyGameInfoDaoImpl.this.updateLoadPercentStatement;
                SharedSQLiteStatement releaseHolder = MyGameInfoDaoImpl.this.updateLoadPercentStatement;
                SupportSQLiteStatement acquire = statementHolder.acquire();
                // The float is widened to double for binding at index 1; the package name goes to
                // index 2, or NULL when it is absent.
                acquire.bindDouble(1, loadPercent);
                String key = packageName;
                if (key == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, key);
                }
                MyGameInfoDaoImpl.this.db.beginTransaction();
                try {
                    // The affected-row count from executeUpdateDelete is discarded, so a package
                    // name that matches nothing completes normally with nothing changed.
                    acquire.executeUpdateDelete();
                    MyGameInfoDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MyGameInfoDaoImpl.this.db.endTransaction();
                    // Releasing after endTransaction returns the statement to its holder for the
                    // next caller, whether the update committed or rolled back.
                    releaseHolder.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Returns one page of rows, newest updateTime first.
     */
    @Override
    public final Object queryPage(int offset, int limit, Continuation<? super List<MyGameInfoEntity>> continuation) {
        // In SQLite, LIMIT a,b skips a rows and then returns at most b, so offset binds to slot 1
        // and limit to slot 2. With offset 20 and limit 10, the call returns the 21st to 30th rows
        // by descending updateTime; with only 25 rows stored, it returns the last 5.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM meta_my_game ORDER BY updateTime DESC LIMIT ?,?", 2);
        acquire.bindLong(1, offset);
        acquire.bindLong(2, limit);
        return CoroutinesRoom.execute(this.db, false, DBUtil.createCancellationSignal(), new Callable<List<MyGameInfoEntity>>() {
            @Override
            public List<MyGameInfoEntity> call() throws Exception {
                String packageName;
                String cdnUrl;
                Cursor query = DBUtil.query(MyGameInfoDaoImpl.this.db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "gameId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "appDownCount");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "briefIntro");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "fileSize");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "iconUrl");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "packageName");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "lastPlayTime");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "beginPlayTime");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "updateTime");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "loadPercent");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "cdnUrl");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "playGameCount");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "gameFlag");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "gameVersionCode");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "gameVersionName");
                    // The list is presized to the cursor's row count, which for a page is at most
                    // limit.
                    ArrayList<MyGameInfoEntity> arrayList = new ArrayList<>(query.getCount());
                    // On a fresh cursor, moveToNext moves to the first row, so every row is read
                    // and an empty page gives an empty list, never null.
                    while (query.moveToNext()) {
                        long gameId = query.getLong(columnIndexOrThrow);
                        long appDownCount = query.getLong(columnIndexOrThrow2);
                        String briefIntro = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        long duration = query.getLong(columnIndexOrThrow4);
                        long fileSize = query.getLong(columnIndexOrThrow5);
                        String name = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String iconUrl = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        if (query.isNull(columnIndexOrThrow8)) {
                            packageName = null;
                        } else {
                            packageName = query.getString(columnIndexOrThrow8);
                        }
                        long lastPlayTime = query.getLong(columnIndexOrThrow9);
                        long beginPlayTime = query.getLong(columnIndexOrThrow10);
                        long updateTime = query.getLong(columnIndexOrThrow11);
                        float loadPercent = query.getFloat(columnIndexOrThrow12);
                        if (query.isNull(columnIndexOrThrow13)) {
                            cdnUrl = null;
                        } else {
                            cdnUrl = query.getString(columnIndexOrThrow13);
                        }
                        // Argument order must match the constructor exactly as in findByGameId.
                        // Nullable text columns get the same isNull check, done into locals for
                        // packageName and cdnUrl.
                        arrayList.add(new MyGameInfoEntity(gameId, appDownCount, briefIntro, duration, fileSize, name, iconUrl, packageName, lastPlayTime, beginPlayTime, updateTime, loadPercent, cdnUrl, query.getLong(columnIndexOrThrow14), query.getLong(columnIndexOrThrow15), query.getLong(columnIndexOrThrow16), query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Writes the data carried by UpdateMyGameInfoDuration through updateDurationAdapter inside a
     * transaction, with the same rollback on failure as the other adapter writes.
     */
    @Override
    public final Object updateDuration(final UpdateMyGameInfoDuration updateMyGameInfoDuration, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                MyGameInfoDaoImpl.this.db.beginTransaction();
                try {
                    MyGameInfoDaoImpl.this.updateDurationAdapter.handle(updateMyGameInfoDuration);
                    MyGameInfoDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MyGameInfoDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns rows whose loadPercent is at least 1, newest updateTime first.
     */
    @Override
    public final Object findLoadedOrderedByUpdateTime(Continuation<? super List<MyGameInfoEntity>> continuation) {
        // The >= 1 test includes a row at exactly 1.0 and excludes one at 0.99.
        // MyGameListSecondQuery receives this DAO and the query and maps the rows.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM meta_my_game WHERE loadPercent >= 1  ORDER BY updateTime DESC", 0);
        return CoroutinesRoom.execute(this.db, false, DBUtil.createCancellationSignal(), new MyGameListSecondQuery(this, acquire), continuation);
    }
}
