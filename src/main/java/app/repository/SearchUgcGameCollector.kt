/*
 * Runs a paged search of UGC games by name: the page number, page size and keyword go into a
 * SearchRelativeUgcGameRequest, the API call runs inside DataSource2.getDataResult, and its result
 * is emitted once to the caller's flow collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.game.ugc.SearchRelativeUgcGameRequest
import kotlinx.coroutines.flow.FlowCollector

class SearchUgcGameCollector(
    private val repository: SearchRepository,
    private val page: Int,
    private val pageSize: Int,
    private val keyword: String,
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        val response = DataSource2.instance.getDataResult {
            val request = SearchRelativeUgcGameRequest(
                pageNum = page,
                pageSize = pageSize,
                gameName = keyword,
            )
            repository.metaApi.searchUgcGameList(request)
        }
        collector.emit(response)
    }
}
