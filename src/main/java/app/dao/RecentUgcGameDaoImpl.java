/*
 * Runs the recent-UGC-game queries on a RoomDatabase from coroutines: each method hands a Callable
 * to CoroutinesRoom.execute, which runs it on a Room executor and resumes the continuation with
 * its result. Inserts go through the insert adapter inside an explicit transaction. Reads bind
 * their arguments into a pooled RoomSQLiteQuery and map cursor rows to MetaRecentUgcGameEntity by
 * column name. They then close the cursor and release the query in finally.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.data.model.MetaRecentUgcGameEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class RecentUgcGameDaoImpl implements RecentUgcGameDao {
    /**
     * Shared by every callable below for transactions and cursor queries.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused for each insert.
     */
    public final RecentUgcGameInsertAdapter insertAdapter;

    public RecentUgcGameDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new RecentUgcGameInsertAdapter(appDatabase);
    }

    @Override
    public final Object insert(final MetaRecentUgcGameEntity metaRecentUgcGameEntity, Continuation<? super Unit> continuation) {
        // Passing true marks the work as a write, so Room runs it on its transaction executor.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // setTransactionSuccessful must come after the insert and before endTransaction;
                // if the insert throws, the flag is never set and endTransaction in finally rolls
                // the write back.
                RecentUgcGameDaoImpl.this.database.beginTransaction();
                try {
                    RecentUgcGameDaoImpl.this.insertAdapter.insert(metaRecentUgcGameEntity);
                    RecentUgcGameDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RecentUgcGameDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object findById(long gameId, Continuation<? super MetaRecentUgcGameEntity> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM meta_recent_ugc_game WHERE id = ?", 1);
        acquire.bindLong(1, gameId);
        // The cancellation signal ties the read to coroutine cancellation; false means no
        // transaction is opened for this single read.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<MetaRecentUgcGameEntity>() {
            @Override // java.util.concurrent.Callable
            public MetaRecentUgcGameEntity call() throws Exception {
                MetaRecentUgcGameEntity metaRecentUgcGameEntity;
                // false asks Room not to copy the cursor into memory first, so rows are read from
                // the live cursor.
                Cursor query = DBUtil.query(RecentUgcGameDaoImpl.this.database, acquire, false, null);
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter;
                    // a missing column throws here instead of filling the wrong field.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "packageName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "gameName");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "gameIcon");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "gameCode");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "username");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "userAvatar");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "likeCount");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "likeIt");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "popularity");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "updateTime");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "releaseTime");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "visitTime");
                    // Only the first row is used, and no match leaves the result null. Text
                    // columns map NULL to null, while numeric columns are read directly, so a
                    // stored NULL reads as 0. likeIt becomes true for any non-zero value.
                    if (query.moveToFirst()) {
                        // The arguments follow the entity constructor's parameter order, so adding
                        // a column means changing this mapper and the one in queryPage.
                        metaRecentUgcGameEntity = new MetaRecentUgcGameEntity(query.getLong(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.getLong(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9) != 0, query.getLong(columnIndexOrThrow10), query.getLong(columnIndexOrThrow11), query.getLong(columnIndexOrThrow12), query.getLong(columnIndexOrThrow13));
                    } else {
                        metaRecentUgcGameEntity = null;
                    }
                    return metaRecentUgcGameEntity;
                } finally {
                    // The cursor closes before the query is released back to Room's pool, even
                    // when mapping throws; each findById call acquires its own query because a
                    // released one must not be reused.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object queryPage(int index, int size, Continuation<? super List<MetaRecentUgcGameEntity>> continuation) {
        // Two placeholders: index fills the LIMIT offset and size the row count, both bound as
        // longs.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM meta_recent_ugc_game ORDER BY visitTime DESC LIMIT ?,?", 2);
        acquire.bindLong(1, index);
        acquire.bindLong(2, size);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<MetaRecentUgcGameEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<MetaRecentUgcGameEntity> call() throws Exception {
                Cursor query = DBUtil.query(RecentUgcGameDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "packageName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "gameName");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "gameIcon");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "gameCode");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "username");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "userAvatar");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "likeCount");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "likeIt");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "popularity");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "updateTime");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "releaseTime");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "visitTime");
                    // getCount sizes the list up front; an empty page yields an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    // Rows arrive in visitTime descending order and are each mapped as in
                    // findById.
                    while (query.moveToNext()) {
                        arrayList.add(new MetaRecentUgcGameEntity(query.getLong(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.getLong(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9) != 0, query.getLong(columnIndexOrThrow10), query.getLong(columnIndexOrThrow11), query.getLong(columnIndexOrThrow12), query.getLong(columnIndexOrThrow13)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }
}
