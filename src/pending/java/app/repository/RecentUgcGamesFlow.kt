/*
 * Loads one page of recently played UGC games, chosen by offset and limit, and emits the result
 * once to the collector.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.suspendApiNotNull
import com.meta.box.data.model.game.ugc.UgcRecentPlayNetResult
import kotlinx.coroutines.flow.FlowCollector

class RecentUgcGamesFlow(
    private val repository: GameRepository,
    private val offset: Int,
    private val limit: Int
) {

    suspend fun collect(collector: FlowCollector<UgcRecentPlayNetResult?>) {
        // Offset and limit go to the API unchanged, and nothing here checks their range.
        val result = suspendApiNotNull {
            repository.metaApi.getRecentUgcGames(offset, limit)
        }
        collector.emit(result)
    }
}
