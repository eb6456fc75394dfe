/*
 * Room's adapter runs the statement once for each entity it is given and returns the number of
 * rows removed. An unknown game id removes nothing.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.data.model.DeleteMyGameInfo;

/**
 * Deletes a [DeleteMyGameInfo] row from `meta_my_game` by its game id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyGameDeleteAdapter extends EntityDeletionOrUpdateAdapter<DeleteMyGameInfo> {
  public MyGameDeleteAdapter(@NonNull final AppDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM `meta_my_game` WHERE `gameId` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final DeleteMyGameInfo entity) {
    // Only the game id is read from the entity, and it is the single placeholder in the WHERE
    // clause.
    statement.bindLong(1, entity.getGameId());
  }
}
