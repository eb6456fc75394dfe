/*
 * Requests one page of operation info for a game on a channel and emits the wrapped result without
 * inspecting it.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class GameDetailOperationInfoLambda(
    private val repository: CommunityRepository,
    private val gameCode: String,
    private val channel: String,
    private val page: Int,
    private val pageSize: Int
) {
    /**
     * Each call makes one request, and page and pageSize are passed through unchecked.
     */
    suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(DataSource2.instance.getDataResult {
            repository.metaApi.getGameDetailOperationInfo(gameCode, channel, page, pageSize)
        })
    }
}
