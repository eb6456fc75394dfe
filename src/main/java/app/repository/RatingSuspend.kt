/*
 * Loads one game's rating via repository.metaApi and emits the wrapped result only when it holds
 * data.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.game.GameRating
import kotlinx.coroutines.flow.FlowCollector

internal class RatingSuspend(
    private val repository: GameRepository,
    private val gameId: Long,
) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<GameRating>>) {
        val result = DataSource2.getDataResultByStatus {
            repository.metaApi.getRating(gameId)
        }

        // Only successful results that carry data are emitted
        if (result.isSuccess && result.data != null) {
            collector.emit(result)
        }
    }
}
