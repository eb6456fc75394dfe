/*
 * Emits the user's banned-in-game status for one game from the user repository, and emits nothing
 * if the query or the emit throws.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<DataResult<Boolean>>.BannedInGameQuery(
    repository: MetaRepositoryImpl,
    gameId: Long
) {
    try {
        BannedInGame@ run {
            emit(repository.userRepository.queryUserBannedInGame(gameId))
            // Returns only from the run block.
            return@BannedInGame
        }
    } catch (throwable: Throwable) {
        // failures of the query or the emit are ignored
    }
}
