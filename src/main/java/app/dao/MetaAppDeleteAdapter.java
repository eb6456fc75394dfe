/*
 * Deletes rows from meta_app by id: Room's deletion adapter compiles the statement from
 * createQuery and calls bind for each DeleteMetaAppInfo before running it.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.data.model.game.DeleteMetaAppInfo;

public final class MetaAppDeleteAdapter extends EntityDeletionOrUpdateAdapter<DeleteMetaAppInfo> {
    public MetaAppDeleteAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, DeleteMetaAppInfo deleteMetaAppInfo) {
        // Fills the statement's only placeholder with the entity's id.
        supportSQLiteStatement.bindLong(1, deleteMetaAppInfo.getId());
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `meta_app` WHERE `id` = ?";
    }
}
