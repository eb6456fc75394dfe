/*
 * Fetches a page of archived liked games and emits its DataResult to the collector.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

suspend fun GameRepository.ArchivedLikeGamesSuspend(collector: FlowCollector<DataResult<*>>, page: Int) {
    val result = DataSource2.getDataResult {
        // The map carries only the "page" entry; no page size is sent.
        metaApi.getArchivedLikeGames(
                params = hashMapOf(
                        "page" to page
                )
        )
    }
    collector.emit(result)
}
