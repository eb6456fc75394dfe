/*
 * Deletion adapter that removes the meta_user row matching an entity's primaryId.
 */
package app.userdb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meta.box.data.local.AppDatabase;

import app.db.entity.LegacyUserInfoEntity;

/**
 * 用户Entity方法
 */
public final class UserMetaDeletionAdapter extends EntityDeletionOrUpdateAdapter {

    public UserMetaDeletionAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Index 1 is the only placeholder in createQuery; the entity must be a
        // LegacyUserInfoEntity, otherwise the cast throws.
        statement.bindLong(1, ((LegacyUserInfoEntity) entity).getPrimaryId());
    }

    public final String createQuery() {
        return "DELETE FROM `meta_user` WHERE `primaryId` = ?";
    }
}
