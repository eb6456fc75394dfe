/*
 * Fetches one recommended-feed page, drops posts already seen since the last refresh, and
 * publishes the resulting paging state to articleList.
 */
package home.community

import app.util2.AppUtils.buildPagingState

import app.util2.AppUtils
import com.meta.box.data.model.community.CircleArticleFeedInfo
import com.meta.box.data.model.home.HomeCommunityRecApiResult

class FeedLoader(private val refresh: Boolean, private val viewModel: HomeCommunityViewModel) {
    suspend fun load() {
        if (refresh) {
            viewModel.page = 1
            viewModel.evaluatedIds.clear()
        }
        viewModel.communityRepository.fetchRecommendFeed(viewModel.page).collect {
            // The page advances only on success, so a failed request is retried at the same page
            // next time.
            if (it.isSuccess) viewModel.page++
            val list = ArrayList<CircleArticleFeedInfo>()
            (it.data as HomeCommunityRecApiResult?)?.postItems?.forEach { item ->
                if (!viewModel.evaluatedIds.contains(item.resId)) {
                    list.add(item)
                    item.resId?.let { id -> viewModel.evaluatedIds.add(id) }
                }
            }
            val old = viewModel.articleList.value?.second
            viewModel.articleList.value = old.buildPagingState(list, refresh,
                it, (it.data as HomeCommunityRecApiResult?)?.isEnd ?: list.isEmpty()
            )
        }
    }
}
