/*
 * Turns the recommended-games response into display rows, with the current search word
 * highlighted, and publishes them on the view model's recommendResults paired with a load state.
 * fetch calls the repository once and hands the result straight to the collector's emit, so no
 * flow collection takes place.
 */
package app.search

import app.result.RecommendState
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.recommend.RecommendGamesApiResult
import com.meta.box.data.model.search.SearchGameDisplayInfo
import com.meta.box.data.model.search.SearchGameInfo
import kotlinx.coroutines.flow.FlowCollector

class RecommendFetcher(private val viewModel: SearchViewModel) {
    suspend fun fetch() {
        RecommendCollector(viewModel).emit(viewModel.metaRepository.getRecommendGames())
    }

    private class RecommendCollector(
        private val viewModel: SearchViewModel,
    ) : FlowCollector<DataResult<RecommendGamesApiResult>> {

        /**
         * The status is End whatever the result is. When the data or its items are null, items is
         * null too.
         */
        override suspend fun emit(value: DataResult<RecommendGamesApiResult>) {
            val searchState = RecommendState()
            searchState.status = LoadType.End

            val reqId = value.data?.reqId ?: ""
            val data = value.data
            val searchKey = viewModel.currentWord

            // Tags are joined with "/" for highlighting
            val items = data?.items
                ?.map { SearchGameInfo().apply { description = it.briefIntro; tagsHighLight = it.tags?.reduceOrNull { acc, s -> "$acc/$s" } ?: ""; categoryId = 5501; copy(it) } }
                ?.map { it.apply { this.reqId = reqId } }
                ?.map {
                    SearchGameDisplayInfo(
                        it,
                        SearchHighlightUtil.highlightKeyword(it.displayName, searchKey),
                        SearchHighlightUtil.highlightKeyword(it.tagsHighLight, searchKey)
                    )
                }

            // Setting value requires the main thread, which the default dispatcher of
            // viewModelScope provides.
            viewModel.recommendResults.value = (searchState to items)
        }
    }
}
