/*
 * Acts as the callback that receives the locked game ids for a page of search results, flags the
 * matching games as locked, merges the page into the existing list and publishes the load state.
 */
package app.parental

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.result.RecommendState
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.search.SearchGameDisplayInfo

internal class SearchResultUpdater(
    private val existingList: MutableList<SearchGameDisplayInfo>?,
    private val newList: ArrayList<SearchGameDisplayInfo>?,
    private val loadState: RecommendState,
    private val isRefresh: Boolean,
    private val loadType: LoadType,
    private val viewModel: GameManagerSearchViewModel
) : Function1<List<String>, Unit> {
    override fun invoke(lockedGameIds: List<String>) {
        lockedGameIds.forEach { gameId ->
            newList?.forEach {
                // Locked ids arrive as strings and are parsed to Long for the match; a non-numeric
                // id throws.
                if (it.gameInfo.id == gameId.toLong()) {
                    it.gameInfo.isLock = true
                }
            }
        }
        // With an existing list, the new page is appended to it in place and that same list is
        // published; otherwise the new page is used alone.
        val list = (existingList?.apply { newList?.let { addAll(it) } } ?: newList)
        // A refresh reports 0; otherwise the merged size, e.g. 20 existing plus 10 new gives 30.
        val size = if (isRefresh) 0 else list?.size ?: 0
        loadState.updateSize = size
        loadState.status = loadType
        viewModel.loadStateData.value = loadState to list
        if (isRefresh) {
            EventTracker.trackEvent(EventCatalog.parentalSearchResultShow)
        }
    }
}
