/*
 * Overwrites the listed columns of a meta_my_game row with the values of a MyGameInfoEntity,
 * matching the row by gameId. createQuery has 18 placeholders: seventeen SET columns, then gameId
 * again for WHERE. bind fills them in that order, and Room runs the statement once per entity, so
 * an unknown gameId just updates zero rows.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.data.model.MyGameInfoEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyGameUpdateAdapter extends EntityDeletionOrUpdateAdapter<MyGameInfoEntity> {
  public MyGameUpdateAdapter(@NonNull final AppDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    // Column order here fixes bind's indexes. Adding or moving a column means shifting every later
    // index, keeping the WHERE gameId last.
    return "UPDATE OR ABORT `meta_my_game` SET `gameId` = ?,`appDownCount` = ?,`briefIntro` = ?,`duration` = ?,`fileSize` = ?,`name` = ?,`iconUrl` = ?,`packageName` = ?,`lastPlayTime` = ?,`beginPlayTime` = ?,`updateTime` = ?,`loadPercent` = ?,`cdnUrl` = ?,`playGameCount` = ?,`gameFlag` = ?,`gameVersionCode` = ?,`gameVersionName` = ? WHERE `gameId` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final MyGameInfoEntity entity) {
    statement.bindLong(1, entity.getGameId());
    // Counts, sizes, times and version codes are bound as longs with no null branch. Only the
    // string fields are checked and written as NULL when absent.
    statement.bindLong(2, entity.getAppDownCount());
    if (entity.getBriefIntro() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getBriefIntro());
    }
    statement.bindLong(4, entity.getDuration());
    statement.bindLong(5, entity.getFileSize());
    if (entity.getName() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getName());
    }
    if (entity.getIconUrl() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getIconUrl());
    }
    if (entity.getPackageName() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getPackageName());
    }
    statement.bindLong(9, entity.getLastPlayTime());
    statement.bindLong(10, entity.getBeginPlayTime());
    statement.bindLong(11, entity.getUpdateTime());
    // loadPercent is the one double in this entity, so it keeps fractional progress.
    statement.bindDouble(12, entity.getLoadPercent());
    if (entity.getCdnUrl() == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, entity.getCdnUrl());
    }
    statement.bindLong(14, entity.getPlayGameCount());
    statement.bindLong(15, entity.getGameFlag());
    statement.bindLong(16, entity.getGameVersionCode());
    if (entity.getGameVersionName() == null) {
      statement.bindNull(17);
    } else {
      statement.bindString(17, entity.getGameVersionName());
    }
    // gameId, bound again here, selects the row. Index 1 only rewrites the key to the same value.
    statement.bindLong(18, entity.getGameId());
  }
}
