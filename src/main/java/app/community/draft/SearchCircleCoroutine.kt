/*
 * Loads one page of circle search results and merges it into the view model's circleList. execute
 * resets the page on refresh and collects the repository flow. For each emission, the collector
 * advances page, works out the load status, removes duplicates through loadedIds and publishes a
 * (state, list) pair. A failure keeps the old list on load-more and empties it on refresh.
 */
package app.community.draft

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.PrireNixMainResult.PrireNixMainInfo
import com.meta.box.data.model.home.CommunityCircleApiResult
import app.result.RecommendState
import kotlinx.coroutines.flow.FlowCollector

class SearchCircleCoroutine(
    private val isRefresh: Boolean,
    private val viewModel: SelectCircleViewModel,
    private val keyword: String,
) {
    suspend fun execute() {
        if (isRefresh) viewModel.page = 1
        viewModel.repository.searchCircles(viewModel.page, keyword).collect(SearchCircleCollector(viewModel, keyword, isRefresh))
    }

    private class SearchCircleCollector(
        private val viewModel: SelectCircleViewModel,
        private val keyword: String,
        private val isRefresh: Boolean,
    ) : FlowCollector<DataResult<CommunityCircleApiResult>> {
        override suspend fun emit(value: DataResult<CommunityCircleApiResult>) {
            if (value.isSuccess) {
                // page advances only on success, so a failed load-more requests the same page
                // again next time.
                viewModel.page++
                val hasMore = (value.data?.dataList?.size ?: 0) + (if (isRefresh) 0 else viewModel.circleList.value?.second?.size ?: 0) < (value.data?.total
                    ?: 0) && !keyword.isNullOrEmpty()
                // hasMore compares the fetched count plus the already listed count with total, and
                // it is false for an empty keyword. For example, total 25 with 10 held and 10 new
                // gives 20 < 25, so the status is LoadMore. Without more pages, the status is End
                // when total is nonzero, otherwise Refresh or LoadMore.
                val data = RecommendState(status = if (hasMore) if (isRefresh) LoadType.Refresh else LoadType.LoadMore else if ((value.data?.total
                        ?: 0) != 0
                ) LoadType.End else if (isRefresh) LoadType.Refresh else LoadType.LoadMore)
                val keyIds = viewModel.loadedIds
                val circles = value.data?.dataList
                if (isRefresh) {
                    keyIds.clear()
                    circles?.forEach { keyIds.add(it.id) }
                    viewModel.circleList.setValue(Pair(data, ArrayList(circles ?: emptyList())))
                } else {
                    val list = ArrayList<PrireNixMainInfo>()
                    list.addAll(viewModel.circleList.value?.second ?: emptyList())
                    circles?.forEach { mainInfo ->
                        if (true != keyIds.contains(mainInfo.id)) {
                            keyIds.add(mainInfo.id)
                            list.add(mainInfo)
                        }
                    }
                    viewModel.circleList.setValue(Pair(data, list))
                }
            } else {
                val failState = RecommendState(value.message, status = LoadType.Fail)
                if (isRefresh) {
                    viewModel.circleList.setValue(Pair(failState, ArrayList()))
                } else {
                    val value = viewModel.circleList.value?.second ?: ArrayList<PrireNixMainInfo>()
                    viewModel.circleList.setValue(Pair(failState, value))
                }
            }
        }
    }
}
