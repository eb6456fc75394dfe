/*
 * Coroutine Room DAO for meta_user that deletes one user by entity and reads users.
 */
package app.userdb;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import app.db.entity.LegacyUserInfoEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 用户Entity方法
 */
@Dao
public interface UserMetaDao {

    @Delete
    Object delete(LegacyUserInfoEntity entity, Continuation<? super Unit> continuation);

    /**
     * Yields one entity: only the first row of the result is mapped, or null if there are no rows.
     */
    @Query("SELECT * FROM meta_user")
    Object queryUsers(Continuation<? super LegacyUserInfoEntity> continuation);
}
