package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.meta.box.data.model.MetaSimpleUserEntity

@Dao
interface SimpleUserDao {

    @Query("SELECT COUNT(uuid) FROM meta_im_user WHERE uuid = :uuid")
    suspend fun countByUuid(uuid: String?): Int

    @Query("SELECT * FROM meta_im_user WHERE uuid = :uuid")
    suspend fun findByUuid(uuid: String?): MetaSimpleUserEntity?

    @Insert
    suspend fun insert(entity: MetaSimpleUserEntity)

    @Update
    suspend fun update(entity: MetaSimpleUserEntity)
}
