package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.data.model.MetaRecentUgcGameEntity;

/**
 * Writes the thirteen columns of meta_recent_ugc_game in the order RecentUgcGameDaoImpl reads
 * them. The DAO's insert replaces a row with the same id.
 */
public final class RecentUgcGameInsertAdapter extends EntityInsertionAdapter<MetaRecentUgcGameEntity> {
    public RecentUgcGameInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `meta_recent_ugc_game` (`id`,`packageName`,`gameName`,`gameIcon`,`gameCode`,`username`,`userAvatar`,`likeCount`,`likeIt`,`popularity`,`updateTime`,`releaseTime`,`visitTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, MetaRecentUgcGameEntity entity) {
        statement.bindLong(1, entity.getId());
        bindText(statement, 2, entity.getPackageName());
        bindText(statement, 3, entity.getGameName());
        bindText(statement, 4, entity.getGameIcon());
        bindText(statement, 5, entity.getGameCode());
        bindText(statement, 6, entity.getUsername());
        bindText(statement, 7, entity.getUserAvatar());
        statement.bindLong(8, entity.getLikeCount());
        statement.bindLong(9, entity.getLikeIt() ? 1L : 0L);
        statement.bindLong(10, entity.getPopularity());
        statement.bindLong(11, entity.getUpdateTime());
        statement.bindLong(12, entity.getReleaseTime());
        statement.bindLong(13, entity.getVisitTime());
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
