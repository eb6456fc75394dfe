/*
 * Fetches one page of a user's follow list through DataSource2.getDataResult and emits the
 * resulting DataResult, whether it succeeded or failed, to the collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class CommunityFollowListFetcher(
    private val page: Int,
    private val pageSize: Int,
    private val repository: CommunityRepository,
    private val userId: String,
) {
    suspend fun invoke(collector: FlowCollector<DataResult<*>>) {
        val result = DataSource2.getDataResult { repository.metaApi.getFollowList(userId, page, pageSize) }
        collector.emit(result)
    }
}
