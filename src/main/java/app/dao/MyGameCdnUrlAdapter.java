/*
 * Replaces only the cdnUrl of the meta_my_game row keyed by an UpdateMyGameInfoCdnUrl's gameId.
 * The row is keyed by gameId, unlike meta_app, which uses id.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.data.model.UpdateMyGameInfoCdnUrl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyGameCdnUrlAdapter extends EntityDeletionOrUpdateAdapter<UpdateMyGameInfoCdnUrl> {
  public MyGameCdnUrlAdapter(@NonNull final AppDatabase __db) {
    super(__db);
  }

  @NonNull
  @Override
  public String createQuery() {
    // gameId appears in both SET and WHERE, so it is rewritten to itself. OR ABORT undoes just
    // this statement on a constraint error.
    return "UPDATE OR ABORT `meta_my_game` SET `gameId` = ?,`cdnUrl` = ? WHERE `gameId` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final UpdateMyGameInfoCdnUrl entity) {
    statement.bindLong(1, entity.getGameId());
    // A null cdnUrl is stored as NULL, which clears any earlier value instead of keeping it.
    if (entity.getCdnUrl() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getCdnUrl());
    }
    statement.bindLong(3, entity.getGameId());
  }
}
