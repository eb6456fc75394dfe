/*
 * Loads home hot games by offset and limit and emits the wrapped DataResult.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

suspend fun HomeRepository.HomeHotGameSuspend(collector: FlowCollector<DataResult<*>>, tagId: Long?, offset: Int, limit: Int) {
    val result = DataSource2.getDataResult {
        // tagId may be null and is passed on unchanged.
        metaApi.getHomeHotGame(
                tagId,
                offset,
                limit
        )
    }
    collector.emit(result)
}
