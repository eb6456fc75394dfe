/*
 * Declares Room suspend queries for meta_im_user keyed by uuid: count, find, insert and update of
 * MetaSimpleUserEntity.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.meta.box.data.model.MetaSimpleUserEntity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

@Dao
public interface SimpleUserDao {
    /**
     * Yields 0 when no row has this uuid; a null uuid is bound as NULL, which matches no row.
     */
    @Query("SELECT COUNT(uuid) FROM meta_im_user WHERE uuid = :uuid")
    Object countByUuid(String uuid, Continuation<? super Integer> continuation);

    @Query("SELECT * FROM meta_im_user WHERE uuid = :uuid")
    Object findByUuid(String uuid, Continuation<? super MetaSimpleUserEntity> continuation);

    @Insert
    Object insert(MetaSimpleUserEntity metaSimpleUserEntity, Continuation<? super Unit> continuation);

    @Update
    Object update(MetaSimpleUserEntity metaSimpleUserEntity, Continuation<? super Unit> continuation);
}
