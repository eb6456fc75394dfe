/*
 * Each UpdateMyGameInfoLoadPercent produces one statement that sets progress and time together, so
 * both columns change in the same write and the rest of the meta_my_game row is untouched.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.data.model.UpdateMyGameInfoLoadPercent;

/**
 * Updates the load percent and update time of a `meta_my_game` row by its game id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyGameLoadPercentAdapter extends EntityDeletionOrUpdateAdapter<UpdateMyGameInfoLoadPercent> {
  public MyGameLoadPercentAdapter(@NonNull final AppDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "UPDATE OR ABORT `meta_my_game` SET `gameId` = ?,`loadPercent` = ?,`updateTime` = ? WHERE `gameId` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final UpdateMyGameInfoLoadPercent entity) {
    statement.bindLong(1, entity.getGameId());
    // loadPercent is bound as a double, so fractional progress such as 42.5 is kept. updateTime
    // goes in as a long.
    statement.bindDouble(2, entity.getLoadPercent());
    statement.bindLong(3, entity.getUpdateTime());
    // The fourth placeholder is the WHERE key. The first rewrites gameId to that same value, so
    // the row's key does not move.
    statement.bindLong(4, entity.getGameId());
  }
}
