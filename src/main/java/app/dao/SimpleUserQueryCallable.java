/*
 * Runs a prepared single-user query and turns its first row into a MetaSimpleUserEntity, or null
 * when no row matches. It reads the database through the DAO passed in and owns the
 * RoomSQLiteQuery. The query goes back to Room's pool in finally, so an instance must be called
 * only once.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.meta.box.data.model.MetaSimpleUserEntity;

import java.util.concurrent.Callable;

public final class SimpleUserQueryCallable implements Callable<MetaSimpleUserEntity> {
    /**
     * Only its database field is used.
     */
    public final SimpleUserDaoImpl dao;
    public final RoomSQLiteQuery roomQuery;

    public SimpleUserQueryCallable(SimpleUserDaoImpl simpleUserDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = simpleUserDaoImpl;
        this.roomQuery = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public MetaSimpleUserEntity call() throws Exception {
        MetaSimpleUserEntity metaSimpleUserEntity;
        // false means the cursor is read live rather than copied first; no cancellation signal is
        // passed.
        Cursor query = DBUtil.query(this.dao.database, this.roomQuery, false, null);
        try {
            // Columns resolve by name, so a missing one throws here before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "uuid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "nickname");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "avatar");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "gender");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "remark");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "metaNumber");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "nineBit");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "textColor");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "frameUrl");
            if (query.moveToFirst()) {
                // gender is read as an int, so a stored NULL becomes 0, while every other column
                // keeps NULL as null; the arguments follow the entity constructor's order.
                metaSimpleUserEntity = new MetaSimpleUserEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
            } else {
                metaSimpleUserEntity = null;
            }
            return metaSimpleUserEntity;
        } finally {
            // The cursor closes first, then the query is released, even when mapping throws.
            query.close();
            this.roomQuery.release();
        }
    }
}
