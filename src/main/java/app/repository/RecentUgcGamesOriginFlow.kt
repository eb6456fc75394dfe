package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow block that requests the recent UGC games and emits the wrapped result.
 */
class RecentUgcGamesOriginFlow(
    val repository: GameRepository,
    val skip: Int,
    val size: Int
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val result = DataSource2.getDataResult {
            // skip and size are passed unchecked; negative or zero values go to the API as given.
            repository.metaApi.getNetRecentUgcGames(skip, size)
        }
        collector.emit(result)
    }
}
