/*
 * Runs one user deletion inside a transaction on the DAO's database and returns Unit for the
 * coroutine bridge.
 */
package app.userdb;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.db.entity.LegacyUserInfoEntity;

import kotlin.Unit;

/**
 * 用户Entity方法
 */
public final class UserMetaDeleteCallable implements Callable<Unit> {

    public final UserMetaDaoImpl dao;

    public final LegacyUserInfoEntity entity;

    public UserMetaDeleteCallable(UserMetaDaoImpl dao, LegacyUserInfoEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    public Unit call() throws Exception {
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            // Deletes by primaryId; if no row matches, nothing is deleted and the transaction
            // still commits.
            dao.deleteAdapter.handle(entity);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Ends the transaction in every case, and rolls back if handle threw because success
            // was never marked.
            database.endTransaction();
        }
    }

}
