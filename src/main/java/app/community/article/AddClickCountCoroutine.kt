/*
 * Asks the repository to raise an article's click count, collecting the returned flow to
 * completion with a shared collector object.
 */
package app.community.article

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 增加文章点击数
 */
internal suspend fun ArticleDetailViewModel.addClickCountCoroutine(articleId: String) {
    metaRepository.addClickCount(articleId).collect(AddClickCountCollector)
}

object AddClickCountCollector : FlowCollector<DataResult<*>> {
    override suspend fun emit(dataResult: DataResult<*>) {

    }
}
