/*
 * Runs one fans-list page request through the data-source runner and emits its result to the
 * collector, with no start state and no post-processing.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class FansListFetcher(
    private val repository: CommunityRepository,
    private val userId: String,
    private val offset: Int,
    private val limit: Int,
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        val result = DataSource2.getDataResult(
            FansListFetchAction(repository, userId, offset, limit)
        )
        collector.emit(result)
    }
}
