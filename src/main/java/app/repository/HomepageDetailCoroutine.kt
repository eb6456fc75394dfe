/*
 * Emits one DataResult that DataSource2.getDataResult builds from the homepage detail request for
 * the stored homepage id.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

internal class HomepageDetailCoroutine(
    private val repository: CommunityRepository,
    private val homepageId: String,
) {

    suspend fun collect(collector: FlowCollector<DataResult<Any?>>) {
        // A single emit, so the collector receives one item per collect call.
        collector.emit(DataSource2.getDataResult {
            repository.metaApi.getHomepageDetail(homepageId)
        })
    }

}
