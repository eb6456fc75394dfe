/*
 * Resolves a package name to a game id. It then returns the game info stored locally or, when that
 * is absent, fetches it through the repository. Returns null when no id is found.
 */
package app.repository

import com.meta.box.data.model.game.MetaAppInfoEntity

class MgsGameInfoByPackage(
    private val repository: MgsRepository,
    private val packageName: String
) {
    suspend operator fun invoke(): MetaAppInfoEntity? {
        val gameId = findGameId() ?: return null
        var gameInfo = repository.metaAppInfoDao.queryById(gameId.toLong())
        if (gameInfo == null) {
            gameInfo = repository.fetchMetaAppInfo(gameId)
        }
        return gameInfo
    }

    private fun findGameId(): Long? {
        // Any Throwable from the lookup or the conversion yields null, so invoke returns null
        // instead of failing.
        return try {
            repository.findGameIdByPackage(packageName)?.toLong()
        } catch (e: Throwable) {
            null
        }
    }
}
