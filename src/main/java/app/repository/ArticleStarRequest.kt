/*
 * Builds a new ArticleStarBlock on each invoke, runs it inside DataSource2.getDataResult, and
 * emits that one result to the given collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class ArticleStarRequest(
    private val repository: CommunityRepository,
    private val params: Map<String, String>
) {
    suspend fun invoke(collector: FlowCollector<DataResult<*>>) {
        collector.emit(DataSource2.getDataResult { ArticleStarBlock(repository, params)() })
    }
}
