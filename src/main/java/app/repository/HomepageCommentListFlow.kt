/*
 * Fetches one comment page for a homepage through the community API and emits the wrapped result
 * once.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class HomepageCommentListFlow(
    private val pageId: Int,
    private val pageSize: Int,
    private val repository: CommunityRepository,
    private val homepageId: String,
) {

    suspend operator fun invoke(collector: FlowCollector<DataResult<*>>) {
        val result = DataSource2.getDataResult {
            // The arguments go in the order homepageId, pageId, pageSize, which differs from the
            // constructor's order.
            repository.metaApi.getHomepageCommentList(homepageId, pageId, pageSize)
        }
        collector.emit(result)
    }
}
