package app.repository

import repository.GameRepository

import app.dao.DaoQueries
import com.meta.box.data.model.game.MetaAppInfoEntity

class GameCacheUpdate(private val repository: GameRepository, val entity: MetaAppInfoEntity) :
    suspend () -> Unit {
    /**
     * The existence check and the write are two separate DAO calls on the same id.
     */
    override suspend fun invoke() {
        val metaAppDao = repository.db.getAppInfoDao()
        val id = entity.id
        // Insert when the game is not cached yet, otherwise refresh the cached row
        val exists = DaoQueries.existsById(metaAppDao, id)
        if (!exists) metaAppDao.insert(entity) else metaAppDao.update(entity)
    }
}
