/*
 * Runs a prepared Room query on the database held by a MetaAppDaoImpl and returns the integer in
 * the first column of the first row as a count.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class AppCountQuery implements Callable<Integer> {
    public final RoomSQLiteQuery query;
    public final MetaAppDaoImpl dao;

    public AppCountQuery(MetaAppDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Integer call() throws Exception {
        RoomDatabase database = dao.__db;
        RoomSQLiteQuery roomSQLiteQuery = query;

        Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false, null);
        try {
            // With no rows the result is 0, so call never returns null; a first row holding 7
            // returns 7.
            Integer count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            return count;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
