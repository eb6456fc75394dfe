/*
 * Supplies the INSERT OR REPLACE statement for meta_app_cache and binds one CacheEntity into its
 * five placeholders in column order, so a row that clashes with an existing key constraint is
 * replaced instead of failing the insert.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.data.model.CacheEntity;

public final class CacheInsertAdapter extends EntityInsertionAdapter<CacheEntity> {
    public CacheInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `meta_app_cache` (`id`,`cacheKey`,`cacheValue`,`validTime`,`modifyTime`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, CacheEntity entity) {
        // Indices 1 to 5 follow the column list in createQuery; the nullable id, cacheKey and
        // cacheValue are bound as SQL NULL when absent, while the two times are always bound as
        // longs.
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.getId().longValue());
        }
        if (entity.getCacheKey() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getCacheKey());
        }
        if (entity.getCacheValue() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getCacheValue());
        }
        statement.bindLong(4, entity.getValidTime());
        statement.bindLong(5, entity.getModifyTime());
    }
}
