package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.meta.box.data.model.DeleteMyGameInfo
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.UpdateMyGameInfoDuration
import com.meta.box.data.model.UpdateMyGameInfoLoadPercent

@Dao
interface MyGameDao {

    @Insert
    suspend fun insert(entity: MyGameInfoEntity)

    @Delete(entity = MyGameInfoEntity::class)
    suspend fun delete(info: DeleteMyGameInfo)

    @Update
    suspend fun update(entity: MyGameInfoEntity)

    @Update(entity = MyGameInfoEntity::class)
    suspend fun updateLoadPercentInfo(info: UpdateMyGameInfoLoadPercent)

    @Query("SELECT * FROM meta_my_game WHERE gameId = :gameId")
    suspend fun findByGameId(gameId: Long): MyGameInfoEntity?

    @Query("SELECT MAX(gameId) FROM meta_my_game")
    suspend fun maxGameId(): Long?

    @Query("SELECT MIN(gameId) FROM meta_my_game")
    suspend fun minGameId(): Long?

    @Query("SELECT * FROM meta_my_game")
    suspend fun getAll(): List<MyGameInfoEntity>

    @Query("SELECT COUNT(gameId) FROM meta_my_game WHERE gameId = :gameId")
    suspend fun countByGameId(gameId: Long): Int

    @Query("SELECT * FROM meta_my_game WHERE packageName = :packageName LIMIT 1")
    suspend fun findByPackageName(packageName: String): MyGameInfoEntity?

    @Query("UPDATE meta_my_game SET loadPercent=:loadPercent WHERE packageName=:packageName")
    suspend fun updateLoadPercent(packageName: String, loadPercent: Float)

    @Query("SELECT * FROM meta_my_game ORDER BY updateTime DESC LIMIT :offset,:limit")
    suspend fun queryPage(offset: Int, limit: Int): List<MyGameInfoEntity>

    @Update(entity = MyGameInfoEntity::class)
    suspend fun updateDuration(info: UpdateMyGameInfoDuration)

    @Query("SELECT * FROM meta_my_game WHERE loadPercent >= 1  ORDER BY updateTime DESC")
    suspend fun findLoadedOrderedByUpdateTime(): List<MyGameInfoEntity>
}
