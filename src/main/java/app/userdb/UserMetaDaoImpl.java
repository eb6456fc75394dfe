/*
 * Implements UserMetaDao by handing each operation to a Callable run through CoroutinesRoom. Reads
 * go to UserMetaQueryCallable with a cancellation signal. Deletes go to UserMetaDeleteCallable
 * inside a write transaction that uses the shared deletion adapter.
 */
package app.userdb;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.meta.box.data.local.AppDatabase;

import app.db.entity.LegacyUserInfoEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 用户Entity实现
 */
public final class UserMetaDaoImpl implements UserMetaDao {

    public final RoomDatabase database;

    /**
     * Binds primaryId into the DELETE statement; every delete shares it through the callable.
     */
    public final UserMetaDeletionAdapter deleteAdapter;

    public UserMetaDaoImpl(AppDatabase database) {
        this.database = database;
        this.deleteAdapter = new UserMetaDeletionAdapter(database);
    }

    @Override
    public Object queryUsers(Continuation<? super LegacyUserInfoEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM meta_user", 0);
        // The callable releases the query after reading, so each call acquires a fresh one.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new UserMetaQueryCallable(this, query), continuation);
    }

    @Override
    public Object delete(LegacyUserInfoEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new UserMetaDeleteCallable(this, entity), continuation);
    }
}
