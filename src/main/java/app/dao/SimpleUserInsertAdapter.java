package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.data.model.MetaSimpleUserEntity;

/**
 * Binds the nine columns of meta_im_user in the order SimpleUserUpdateAdapter sets them.
 */
public final class SimpleUserInsertAdapter extends EntityInsertionAdapter<MetaSimpleUserEntity> {
    public SimpleUserInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // No conflict strategy was given on the DAO, so Room's default ABORT applies.
        return "INSERT OR ABORT INTO `meta_im_user` (`uuid`,`nickname`,`avatar`,`gender`,`remark`,`metaNumber`,`nineBit`,`textColor`,`frameUrl`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, MetaSimpleUserEntity entity) {
        bindText(statement, 1, entity.getUuid());
        bindText(statement, 2, entity.getNickname());
        bindText(statement, 3, entity.getAvatar());
        statement.bindLong(4, entity.getGender());
        bindText(statement, 5, entity.getRemark());
        bindText(statement, 6, entity.getMetaNumber());
        bindText(statement, 7, entity.getNineBit());
        bindText(statement, 8, entity.getTextColor());
        bindText(statement, 9, entity.getFrameUrl());
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
