package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.meta.box.data.model.MetaRecentUgcGameEntity

@Dao
interface RecentUgcGameDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: MetaRecentUgcGameEntity)

    @Query("SELECT * FROM meta_recent_ugc_game WHERE id = :gameId")
    suspend fun findById(gameId: Long): MetaRecentUgcGameEntity?

    @Query("SELECT * FROM meta_recent_ugc_game ORDER BY visitTime DESC LIMIT :index,:size")
    suspend fun queryPage(index: Int, size: Int): List<MetaRecentUgcGameEntity>
}
