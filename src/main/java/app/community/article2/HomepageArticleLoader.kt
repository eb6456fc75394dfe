/*
 * Loads one page of a circle's homepage article feed into a shared view model. The view model
 * holds the page counter and the set of seen IDs, so they carry over between loads. The collector
 * moves to the next page on success, removes articles already seen, and publishes a new paging
 * state.
 */
package app.community.article2

import app.util2.AppUtils.buildPagingState

import app.util2.AppUtils
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.community.HomepageArticleFeedResult
import kotlinx.coroutines.flow.FlowCollector

class HomepageArticleLoader(
    private val refresh: Boolean,
    private val viewModel: HomepageArticleViewModel,
    private val circleId: String
){

    suspend fun load() {
        // A refresh restarts at page 1 and forgets seen IDs, so the first page is not filtered
        // against the old list.
        if (refresh) {
            viewModel.page = 1
            viewModel.evaluatedIds.clear()
        }
        viewModel.repository.getHomepageArticleFeed(circleId, viewModel.page).collect(ArticleFeedCollector<DataResult<HomepageArticleFeedResult>>(viewModel, refresh))
    }

    class ArticleFeedCollector<T : DataResult<HomepageArticleFeedResult>>(
        private val viewModel: HomepageArticleViewModel,
        private val refresh: Boolean
    ) : FlowCollector<T> {

        override suspend fun emit(result: T) {
            if (result.isSuccess()) {
                // The page moves on only after a success, so a failed load asks for the same page
                // again next time.
                viewModel.page  += 1
            }
            // drop articles that were already loaded on an earlier page
            val data = result.data?.dataList?.filterNot { viewModel.evaluatedIds.contains(it.resId) }
            data?.map { it.resId.orEmpty() }?.let { viewModel.evaluatedIds.addAll(it) }
            // The new state builds on the second part of the current articleList value, which is
            // null when articleList has no value yet.
            viewModel.articleList.value = viewModel.articleList.value?.second.buildPagingState(
                data,
                refresh,
                result,
                data.isNullOrEmpty(),
            )
        }
    }
}
