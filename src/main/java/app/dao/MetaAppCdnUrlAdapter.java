/*
 * Sets only the cdnUrl column of one meta_app row, found by the id of an UpdateMetaAppInfoCdnUrl.
 * Room binds each entity into the statement from createQuery and runs it once per entity.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.data.model.game.UpdateMetaAppInfoCdnUrl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MetaAppCdnUrlAdapter extends EntityDeletionOrUpdateAdapter<UpdateMetaAppInfoCdnUrl> {
  public MetaAppCdnUrlAdapter(@NonNull final AppDatabase __db) {
    super(__db);
  }

  @NonNull
  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `meta_app` SET `id` = ?,`cdnUrl` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final UpdateMetaAppInfoCdnUrl entity) {
    statement.bindLong(1, entity.getId());
    // A null URL is written as SQL NULL rather than skipped, so this update can clear an existing
    // cdnUrl.
    if (entity.getCdnUrl() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getCdnUrl());
    }
    // The same id fills both the SET slot and the WHERE slot, so the row keeps its key.
    statement.bindLong(3, entity.getId());
  }
}
