/*
 * Updates the play duration of the meta_my_game row with a given gameId. UPDATE OR ABORT stops the
 * statement on a constraint conflict, and a gameId with no row updates nothing.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.data.model.UpdateMyGameInfoDuration;

public final class MyGameDurationUpdater extends EntityDeletionOrUpdateAdapter<UpdateMyGameInfoDuration> {
    public MyGameDurationUpdater(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `meta_my_game` SET `gameId` = ?,`duration` = ? WHERE `gameId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, UpdateMyGameInfoDuration entity) {
        // gameId is bound both as the new value and as the WHERE key, so the key itself never
        // changes.
        statement.bindLong(1, entity.getGameId());
        statement.bindLong(2, entity.getDuration());
        statement.bindLong(3, entity.getGameId());
    }
}
