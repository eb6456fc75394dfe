/*
 * Supplies Room with the statement that rewrites one meta_im_user row keyed by uuid, and binds an
 * entity's fields into it. Placeholders 1 to 9 take the new column values in order, and
 * placeholder 10 takes the uuid of the row to change. SimpleUserDaoImpl calls it through handle
 * inside its update transaction.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.data.model.MetaSimpleUserEntity;

public final class SimpleUserUpdateAdapter extends EntityDeletionOrUpdateAdapter<MetaSimpleUserEntity> {
    public SimpleUserUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        // OR ABORT makes a constraint failure abort this statement and throw; uuid is also
        // rewritten, with the same value that selects the row.
        return "UPDATE OR ABORT `meta_im_user` SET `uuid` = ?,`nickname` = ?,`avatar` = ?,`gender` = ?,`remark` = ?,`metaNumber` = ?,`nineBit` = ?,`textColor` = ?,`frameUrl` = ? WHERE `uuid` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, MetaSimpleUserEntity metaSimpleUserEntity) {
        // Every text field follows one pattern: null binds SQL NULL, anything else binds the
        // string. The index numbers must match the column order in createQuery, so moving a column
        // means editing both.
        if (metaSimpleUserEntity.getUuid() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, metaSimpleUserEntity.getUuid());
        }
        if (metaSimpleUserEntity.getNickname() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, metaSimpleUserEntity.getNickname());
        }
        if (metaSimpleUserEntity.getAvatar() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, metaSimpleUserEntity.getAvatar());
        }
        // gender is a primitive, so it is bound as a long with no null check.
        supportSQLiteStatement.bindLong(4, metaSimpleUserEntity.getGender());
        if (metaSimpleUserEntity.getRemark() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, metaSimpleUserEntity.getRemark());
        }
        if (metaSimpleUserEntity.getMetaNumber() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, metaSimpleUserEntity.getMetaNumber());
        }
        if (metaSimpleUserEntity.getNineBit() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, metaSimpleUserEntity.getNineBit());
        }
        if (metaSimpleUserEntity.getTextColor() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, metaSimpleUserEntity.getTextColor());
        }
        if (metaSimpleUserEntity.getFrameUrl() == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, metaSimpleUserEntity.getFrameUrl());
        }
        // the WHERE clause key
        if (metaSimpleUserEntity.getUuid() == null) {
            // A null uuid binds NULL, and since uuid = NULL never matches, the update then changes
            // no row.
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, metaSimpleUserEntity.getUuid());
        }
    }
}
