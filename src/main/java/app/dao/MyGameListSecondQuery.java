/*
 * Maps each row of a prepared Room query on a MyGameInfoDaoImpl's database to a MyGameInfoEntity,
 * with the same column lookup and row reading as MyGameListQuery. Indices are resolved by name
 * before the loop, each row builds one entity, and finally closes the cursor and releases the
 * query even when a lookup or read throws.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.meta.box.data.model.MyGameInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MyGameListSecondQuery implements Callable<List<MyGameInfoEntity>> {
    public final RoomSQLiteQuery query;
    public final MyGameInfoDaoImpl dao;

    public MyGameListSecondQuery(MyGameInfoDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<MyGameInfoEntity> call() throws Exception {
        // The DAO's db field supplies the database; the query object is owned by this Callable and
        // released at the end.
        RoomDatabase database = dao.db;
        RoomSQLiteQuery roomSQLiteQuery = query;

        Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false, null);
        try {
            // Any column missing from the result makes this lookup throw before rows are read, so
            // the query must return all seventeen entity columns.
            int gameIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameId");
            int appDownCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appDownCount");
            int briefIntroIndex = CursorUtil.getColumnIndexOrThrow(cursor, "briefIntro");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
            int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            int lastPlayTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastPlayTime");
            int beginPlayTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "beginPlayTime");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int loadPercentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loadPercent");
            int cdnUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cdnUrl");
            int playGameCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playGameCount");
            int gameFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameFlag");
            int gameVersionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameVersionCode");
            int gameVersionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameVersionName");
            // getCount gives the exact capacity; for an empty result the loop never runs and an
            // empty list is returned.
            ArrayList<MyGameInfoEntity> list = new ArrayList<>(cursor.getCount());
            // Each pass builds one entity, so the list keeps the query's row order.
            while (cursor.moveToNext()) {
                long gameId = cursor.getLong(gameIdIndex);
                long appDownCount = cursor.getLong(appDownCountIndex);
                String gameVersionName = null;
                // Nullable text columns are tested with isNull so a SQL NULL stays a Java null.
                String briefIntro = cursor.isNull(briefIntroIndex) ? null : cursor.getString(briefIntroIndex);
                long duration = cursor.getLong(durationIndex);
                long fileSize = cursor.getLong(fileSizeIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String iconUrl = cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex);
                String packageName = cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex);
                long lastPlayTime = cursor.getLong(lastPlayTimeIndex);
                long beginPlayTime = cursor.getLong(beginPlayTimeIndex);
                long updateTime = cursor.getLong(updateTimeIndex);
                // loadPercent is read with getFloat, the only numeric read in the row that is not
                // getLong.
                float loadPercent = cursor.getFloat(loadPercentIndex);
                String cdnUrl = cursor.isNull(cdnUrlIndex) ? null : cursor.getString(cdnUrlIndex);
                long playGameCount = cursor.getLong(playGameCountIndex);
                long gameFlag = cursor.getLong(gameFlagIndex);
                long gameVersionCode = cursor.getLong(gameVersionCodeIndex);
                // gameVersionName was initialised to null above and is only assigned here, so NULL
                // in the table gives a null field.
                if (!cursor.isNull(gameVersionNameIndex)) {
                    gameVersionName = cursor.getString(gameVersionNameIndex);
                }
                // The seventeen values go to the constructor in table column order; keep this list
                // aligned with MyGameInfoInsertAdapter's placeholders when adding a column.
                list.add(new MyGameInfoEntity(gameId, appDownCount, briefIntro, duration, fileSize, name, iconUrl, packageName, lastPlayTime, beginPlayTime, updateTime, loadPercent, cdnUrl, playGameCount, gameFlag, gameVersionCode, gameVersionName));
            }
            return list;
        } finally {
            // Both steps sit in finally, so an exception while mapping still closes the cursor and
            // hands the query back to Room's pool.
            cursor.close();
            query.release();
        }
    }
}
