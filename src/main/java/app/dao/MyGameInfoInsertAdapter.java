/*
 * Inserts MyGameInfoEntity rows into meta_my_game: Room's insertion adapter compiles the statement
 * from createQuery and calls bind per entity to fill its 17 placeholders in column order.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.data.model.MyGameInfoEntity;

/**
 * Unlike the meta-app insert adapter it holds no DAO reference, because every column here is a
 * plain text or numeric value needing no converter.
 */
public final class MyGameInfoInsertAdapter extends EntityInsertionAdapter<MyGameInfoEntity> {
    public MyGameInfoInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Column n receives placeholder n, so gameId is 1 and gameVersionName 17; reordering
        // columns here needs the same change in bind. OR ABORT makes a constraint violation fail
        // the statement with an exception.
        return "INSERT OR ABORT INTO `meta_my_game` (`gameId`,`appDownCount`,`briefIntro`,`duration`,`fileSize`,`name`,`iconUrl`,`packageName`,`lastPlayTime`,`beginPlayTime`,`updateTime`,`loadPercent`,`cdnUrl`,`playGameCount`,`gameFlag`,`gameVersionCode`,`gameVersionName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, MyGameInfoEntity myGameInfoEntity) {
        // Numeric fields, including the play times and counters, are bound directly; text fields
        // switch to bindNull when their getter returns null.
        supportSQLiteStatement.bindLong(1, myGameInfoEntity.getGameId());
        supportSQLiteStatement.bindLong(2, myGameInfoEntity.getAppDownCount());
        if (myGameInfoEntity.getBriefIntro() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, myGameInfoEntity.getBriefIntro());
        }
        supportSQLiteStatement.bindLong(4, myGameInfoEntity.getDuration());
        supportSQLiteStatement.bindLong(5, myGameInfoEntity.getFileSize());
        if (myGameInfoEntity.getName() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, myGameInfoEntity.getName());
        }
        if (myGameInfoEntity.getIconUrl() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, myGameInfoEntity.getIconUrl());
        }
        if (myGameInfoEntity.getPackageName() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, myGameInfoEntity.getPackageName());
        }
        supportSQLiteStatement.bindLong(9, myGameInfoEntity.getLastPlayTime());
        supportSQLiteStatement.bindLong(10, myGameInfoEntity.getBeginPlayTime());
        supportSQLiteStatement.bindLong(11, myGameInfoEntity.getUpdateTime());
        // loadPercent is the only floating-point column, bound with bindDouble; MyGameListQuery
        // reads it back with getFloat.
        supportSQLiteStatement.bindDouble(12, myGameInfoEntity.getLoadPercent());
        if (myGameInfoEntity.getCdnUrl() == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindString(13, myGameInfoEntity.getCdnUrl());
        }
        supportSQLiteStatement.bindLong(14, myGameInfoEntity.getPlayGameCount());
        supportSQLiteStatement.bindLong(15, myGameInfoEntity.getGameFlag());
        supportSQLiteStatement.bindLong(16, myGameInfoEntity.getGameVersionCode());
        // The last placeholder, 17, is bound on every call so a reused statement never keeps a
        // previous entity's version name.
        if (myGameInfoEntity.getGameVersionName() == null) {
            supportSQLiteStatement.bindNull(17);
        } else {
            supportSQLiteStatement.bindString(17, myGameInfoEntity.getGameVersionName());
        }
    }
}
