/*
 * Writes just the activeStatus column of the meta_app row whose id matches an
 * UpdateMetaAppActiveStatus, and leaves every other column as it is.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.data.model.game.UpdateMetaAppActiveStatus;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MetaAppActiveStatusAdapter extends EntityDeletionOrUpdateAdapter<UpdateMetaAppActiveStatus> {
  public MetaAppActiveStatusAdapter(@NonNull final AppDatabase __db) {
    super(__db);
  }

  @NonNull
  @Override
  public String createQuery() {
    // UPDATE OR ABORT rolls back only this statement if a constraint fails. An id with no row
    // matches nothing and updates zero rows.
    return "UPDATE OR ABORT `meta_app` SET `id` = ?,`activeStatus` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final UpdateMetaAppActiveStatus entity) {
    statement.bindLong(1, entity.getId());
    if (entity.getActiveStatus() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getActiveStatus());
    }
    // Placeholder 3 is the WHERE key. Placeholder 1 rewrites id to that same value, so the key
    // never changes.
    statement.bindLong(3, entity.getId());
  }
}
