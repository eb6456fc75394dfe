/*
 * Loads one page of UGC games matching a keyword and publishes it as paging state. The invoker
 * collects the service flow for the view model's current page with a collector. For each result,
 * the collector advances the page counter, highlights the keyword in every game name and rebuilds
 * the result LiveData from the previous state.
 */
package ui.search.ugc

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.ugc.SearchRelativeUgcGameResult
import kotlinx.coroutines.flow.FlowCollector
import app.search.SearchHighlightUtil
import app.util2.AppUtils.buildPagingState

internal class SearchUgcCoroutine(
    private val viewModel: UgcSearchViewModel,
    private val keyword: String,
    private val refresh: Boolean,
) {
    suspend operator fun invoke() {
        val flow = viewModel.analyticsService.searchRelativeUgcGame(viewModel.page, keyword)
        flow.collect(SearchUgcCollector(viewModel, refresh, keyword))
    }

    private class SearchUgcCollector(
        private val viewModel: UgcSearchViewModel,
        private val refresh: Boolean,
        private val keyword: String
    ) : FlowCollector<DataResult<SearchRelativeUgcGameResult>> {
        override suspend fun emit(result: DataResult<SearchRelativeUgcGameResult>) {
            if (result.isSuccess) {
                // The page moves on only after a success, so a failed request asks for the same
                // page again next time.
                viewModel.page++
            }

            val dataList = result.data?.ugcGameList
            dataList?.forEach {
                it.localDisplayName = SearchHighlightUtil.highlightKeyword(it.ugcGameName, keyword)
            }

            // Paging ends when the server marks the end or the list is null or empty, so a
            // successful page with zero games still sets noMore.
            val noMore = result.data?.end == true || dataList.isNullOrEmpty()

            viewModel.resultLiveData.value = viewModel.resultLiveData.value?.second.buildPagingState(
                dataList,
                refresh,
                result,
                noMore
            )


            if (refresh) {
                EventTracker.trackEvent(EventCatalog.UGC_SEARCH_REFRESH)
            }
        }

    }
}
