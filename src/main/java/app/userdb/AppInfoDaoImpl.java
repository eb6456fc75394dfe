/*
 * Room implementation of AppInfoDao over the legacy database. queryAll runs synchronously and
 * returns an open cursor that the caller must close. deleteAll runs as a coroutine inside a write
 * transaction, using the shared DELETE statement.
 */
package app.userdb;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meta.dblegacy.LegacyDatabase;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * 应用信息Dao实现
 */
public final class AppInfoDaoImpl implements AppInfoDao {

    public final RoomDatabase database;

    /**
     * One compiled DELETE, reused across calls through acquire and release.
     */
    public final AppInfoDeleteStatement deleteStatement;

    public AppInfoDaoImpl(LegacyDatabase database) {
        this.database = database;
        this.deleteStatement = new AppInfoDeleteStatement(database);
    }

    @Override
    public Cursor queryAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM table_meta_app_info", 0);
        return database.query(query);
    }

    @Override
    public Object deleteAll(Continuation<? super Integer> continuation) {
        // true tells CoroutinesRoom that the block runs in a transaction, so it uses the
        // transaction dispatcher.
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                AppInfoDeleteStatement _stmt = deleteStatement;
                SharedSQLiteStatement releaseStatement = deleteStatement;
                // The statement is acquired before the transaction begins, and the release in
                // finally returns it for reuse even if the delete throws.
                SupportSQLiteStatement _stmtAcquired = _stmt.acquire();
                database.beginTransaction();
                Integer result;
                try {
                    // Yields the number of rows removed, for example 0 on an empty table.
                    result = _stmtAcquired.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    // If executeUpdateDelete threw, success was never marked, so endTransaction
                    // rolls back.
                    database.endTransaction();
                    releaseStatement.release(_stmtAcquired);
                }
                return result;
            }
        }, continuation);
    }
}
