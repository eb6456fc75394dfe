/*
 * Looks up one game by id through the repository. Each invocation emits the result once to the
 * given collector, and that result may be null.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.model.game.MetaAppInfoEntity
import kotlinx.coroutines.flow.FlowCollector

class GameInfoByIdFlow(
    private val repository: GameRepository,
    private val gameId: Long,
) {
    suspend operator fun invoke(collector: FlowCollector<MetaAppInfoEntity?>) {
        val metaAppInfoEntity = repository.getGameById(gameId)
        collector.emit(metaAppInfoEntity)
    }
}
