/*
 * Runs a prepared COUNT query once and returns its single value, then closes the cursor and
 * releases the query.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class UserCountQuery implements Callable<Integer> {
    public final SimpleUserDaoImpl dao;
    public final RoomSQLiteQuery roomQuery;

    public UserCountQuery(SimpleUserDaoImpl simpleUserDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = simpleUserDaoImpl;
        this.roomQuery = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public Integer call() throws Exception {
        Integer num;
        Cursor query = DBUtil.query(this.dao.database, this.roomQuery, false, null);
        try {
            // COUNT always yields one row, so the 0 fallback only covers an empty cursor; column 0
            // holds the count.
            if (query.moveToFirst()) {
                num = Integer.valueOf(query.getInt(0));
            } else {
                num = 0;
            }
            return num;
        } finally {
            query.close();
            this.roomQuery.release();
        }
    }
}
