/*
 * Fetches an article's detail by id through the repository's API and emits the wrapped result once
 * to the collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class ArticleDetailEmitter(
    private val repository: CommunityRepository,
    private val articleId: String
) {
    suspend fun emit(collector: FlowCollector<Any>) {
        collector.emit(DataSource2.instance.getDataResult { repository.metaApi.getArticleDetailById(articleId) })
    }
}
