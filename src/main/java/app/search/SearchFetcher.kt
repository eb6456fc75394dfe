/*
 * Runs one page of a keyword search, merges it into searchResults and then reports analytics.
 * fetch passes the keyword, page and device fields to searchGame and collects the flow with a
 * collector that holds the request's refresh flag, page and search source. On success the new page
 * is appended to the list already held by searchResults and pageIndex moves to the requested page.
 * On failure the existing list is kept with a Fail state.
 */
package app.search

import app.result.RecommendState
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.search.SearchGameApiResult
import kotlinx.coroutines.flow.FlowCollector

class SearchFetcher(
    private val viewModel: SearchViewModel,
    private val keyword: String,
    private val page: Int,
    private val refresh: Boolean,
    private val searchType: Int,
    private val sourceId: Int,
) {
    suspend fun fetch() {
        viewModel.metaRepository.searchGame(
            keyword, page,
            viewModel.commonParamsProvider.timestamp.toString(),
            viewModel.commonParamsProvider.brandModel,
            viewModel.commonParamsProvider.brand,
            viewModel.commonParamsProvider.model,
            viewModel.commonParamsProvider.osVersion
        ).collect(SearchResultCollector(refresh, viewModel, page, keyword, searchType, sourceId))
    }

    private class SearchResultCollector(
        private val refresh: Boolean,
        private val viewModel: SearchViewModel,
        private val page: Int,
        private val keyword: String,
        private val searchType: Int,
        private val sourceId: Int,
    ) : FlowCollector<DataResult<SearchGameApiResult>> {

        override suspend fun emit(value: DataResult<SearchGameApiResult>) {
            val searchState = RecommendState()
            var loadStatus = if (refresh) LoadType.Refresh else LoadType.LoadMore
            // This is the same list instance that the LiveData stores, so later pages are added to
            // it in place.
            var underItems = viewModel.searchResults.value?.second
            val underResult = viewModel.searchResults
            if (value.isSuccess) {
                // pageIndex changes only on success, so a failed load-more asks for the same page
                // number the next time.
                viewModel.pageIndex = page
                // Fewer than a full page means there is nothing more to load
                if ((value.data?.data?.size ?: 0) < 20) {
                    loadStatus = LoadType.End
                }
                val items = value.data?.data?.let {
                    // Highlighting follows viewModel.currentWord at the moment the page arrives,
                    // not the keyword that was requested.
                    SearchViewModel.toDisplayInfos(viewModel, it, value.data?.reqId, viewModel.currentWord)
                }
                if (underItems != null) {
                    items?.let { underItems.addAll(it) }
                } else {
                    underItems = items
                }
                searchState.status = loadStatus

                // Assigning again, even when the list is the same one, notifies observers of the
                // appended rows.
                underResult.value =
                    searchState to underItems

                // The show event fires only for a successful refresh.
                if (refresh) {
                    EventTracker.trackEvent(EventCatalog.SEARCH_RESULT_SHOW)
                }
            } else {
                searchState.status = LoadType.Fail

                underResult.value =
                    searchState to underItems
            }

            // The result event is logged for every refresh, whether or not the request succeeded.
            // For example, searchType 2 with sourceId 3 gives "hotsearch_3", and a type not
            // listed, such as 1, gives "input".
            if (refresh) {
                val searchTypeStr = when (searchType) {
                    2 -> "hotsearch_$sourceId"
                    3 -> "hottags_$sourceId"
                    4 -> "his"
                    5 -> "vagueinput"
                    else -> "input"
                }
                // hasresult is false when the data is missing or empty, which includes failed
                // requests.
                val hasResult = (value.data?.data?.size ?: 0) > 0
                val reqId = value.data?.reqId ?: ""
                val params = mapOf(
                    "keyword" to keyword,
                    "searchtype" to searchTypeStr,
                    "hasresult" to hasResult,
                    "reqId" to reqId
                )
                EventTracker.trackWithMap(
                    EventCatalog.SEARCH_RESULT,
                    params
                )
            }
        }
    }
}
