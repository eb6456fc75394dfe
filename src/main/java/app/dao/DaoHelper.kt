package app.dao

import com.meta.box.data.model.MyGameInfoEntity

/**
 * Lookups on the my-game table shared by the install checks and the my-game writers.
 */
object DaoHelper {

    suspend fun loadAll(dao: MyGameDao): List<MyGameInfoEntity> = dao.getAll()

    /** Whether the my-game table holds a row for [gameId]. */
    suspend fun containsGameId(dao: MyGameDao, gameId: Long): Boolean = dao.countByGameId(gameId) > 0

    suspend fun hasMyGame(dao: MyGameDao, gameId: Long): Boolean = containsGameId(dao, gameId)

    suspend fun exists(dao: MyGameDao, gameId: Long): Boolean = containsGameId(dao, gameId)
}
