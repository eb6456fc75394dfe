/*
 * Requests one page of the homepage article list for a tag and emits the wrapped result once.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class HomepageArticleListFlow(
    private val repository: CommunityRepository,
    private val tag: String,
    private val page: Int,
    private val pageSize: Int
) {
    suspend fun collect(collector: FlowCollector<DataResult<*>>) {
        val dataResult = DataSource2.getDataResult {
            // The page and pageSize values are passed through unchanged, with no bounds check
            // here.
            repository.metaApi.getHomepageArticleList(tag, page, pageSize)
        }
        collector.emit(dataResult)
    }
}
