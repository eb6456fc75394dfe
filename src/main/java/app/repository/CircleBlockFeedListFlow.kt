/*
 * Requests one page of a circle block's feed and emits a single DataSource2.getDataResult value
 * per collect call, with all paging and sorting values fixed when the object is built.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.community.request.TortaNoRequest
import kotlinx.coroutines.flow.FlowCollector

class CircleBlockFeedListFlow(
    private val repository: CommunityRepository,
    private val blockId: Long?,
    private val cursor: String,
    private val limit: Int,
    private val offset: Int,
    private val sortType: String,
    private val feedType: Int,
    private val pageSize: Int
) {
    suspend fun collect(collector: FlowCollector<Any?>) = collector.emit(DataSource2.getDataResult {
        // The request is built inside the lambda, so it is only assembled when getDataResult runs
        // the block; a null blockId is passed on as is.
        val request = TortaNoRequest(blockId, cursor, limit, offset, sortType, feedType, pageSize)
        repository.metaApi.circleBlockFeed(request)
    })
}
