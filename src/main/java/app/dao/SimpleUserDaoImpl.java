/*
 * Backs SimpleUserDao with Room calls on meta_im_user. Count and find bind the uuid, or NULL when
 * absent, into a pooled query. They hand it to a separate Callable class that reads the cursor and
 * releases the query. Insert and update run their adapter inside a write transaction.
 */
package app.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.meta.box.data.local.AppDatabase;
import com.meta.box.data.model.MetaSimpleUserEntity;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class SimpleUserDaoImpl implements SimpleUserDao {
    /**
     * Read directly by UserCountQuery and SimpleUserQueryCallable, as well as by the transaction
     * callables below.
     */
    public final RoomDatabase database;
    public final SimpleUserInsertAdapter insertAdapter;
    public final SimpleUserUpdateAdapter updateAdapter;

    public SimpleUserDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new SimpleUserInsertAdapter(appDatabase);
        this.updateAdapter = new SimpleUserUpdateAdapter(appDatabase);
        // the delete-all statement is created but never kept
        new DeleteAllSimpleUsersStatement(appDatabase);
    }

    @Override
    public final Object countByUuid(String uuid, Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(uuid) FROM meta_im_user WHERE uuid = ?", 1);
        // A null uuid is bound as SQL NULL; uuid = NULL is never true, so the count is 0 and
        // findByUuid resolves to null.
        if (uuid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, uuid);
        }
        // UserCountQuery releases acquire after it runs, so each count call builds a fresh query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new UserCountQuery(this, acquire), continuation);
    }

    @Override
    public final Object findByUuid(String uuid, Continuation<? super MetaSimpleUserEntity> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM meta_im_user WHERE uuid = ?", 1);
        if (uuid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, uuid);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new SimpleUserQueryCallable(this, acquire), continuation);
    }

    @Override
    public final Object insert(final MetaSimpleUserEntity metaSimpleUserEntity, Continuation<? super Unit> continuation) {
        // true runs this on Room's transaction executor; the explicit begin and end below open the
        // actual transaction.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SimpleUserDaoImpl.this.database.beginTransaction();
                try {
                    SimpleUserDaoImpl.this.insertAdapter.insert(metaSimpleUserEntity);
                    // Reached only if the insert did not throw; otherwise endTransaction rolls the
                    // write back.
                    SimpleUserDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SimpleUserDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object update(final MetaSimpleUserEntity metaSimpleUserEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SimpleUserDaoImpl.this.database.beginTransaction();
                try {
                    // handle returns the changed row count, which is dropped here, so a user with
                    // no matching uuid is left unchanged without error.
                    SimpleUserDaoImpl.this.updateAdapter.handle(metaSimpleUserEntity);
                    SimpleUserDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SimpleUserDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
