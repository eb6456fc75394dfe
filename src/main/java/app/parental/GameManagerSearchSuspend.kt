/*
 * Runs a paged game search for the last keyword. Each successful page becomes display items, whose
 * game ids go to queryLockedStatus together with a SearchResultUpdater that merges them into the
 * list. A failed page publishes a Fail state with the old list. Refreshes also track a
 * search-result event.
 */
package app.parental

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.result.RecommendState
import com.meta.box.data.base.LoadType

/**
 * 游戏管理搜索：请求搜索接口并处理返回结果
 */
suspend fun GameManagerSearchViewModel.gameManagerSearchSuspend(
    page: Int,
    isRefresh: Boolean,
    sourceType: Int,
    sourceIndex: Int
) {
    // Without a previous keyword nothing is searched or tracked.
    val keyword = previousKeyword ?: return
    metaRepository.searchGame(
        keyword,
        page,
        commonParamsProvider.sessionStartTime.toString(),
        commonParamsProvider.brandModel,
        commonParamsProvider.brand,
        commonParamsProvider.model,
        commonParamsProvider.osVersionInfo
    ).collect { result ->
        val states = RecommendState()
        // A successful page may change this to End; a failure sets Fail.
        var loadType: LoadType = if (isRefresh) LoadType.Refresh else LoadType.LoadMore
        // Current list from the load state, kept so a failed page still shows it and a new page
        // can be merged into it.
        val list = loadState.value?.second
        if (result.isSuccess) {
            val resultsData = result.data
            // A page shorter than 20 items is taken as the last: 12 results give End, while 20
            // keep Refresh or LoadMore.
            val canLoadMore = resultsData?.data.orEmpty().size >= 20
            pageIndex = page
            if (!canLoadMore) loadType = LoadType.End
            val searchGameId = resultsData?.reqId.orEmpty()
            val data = resultsData?.data?.toDisplayInfos(
                searchGameId,
                keyword
            )

            // Game ids of this page in display order, for the lock-status query.
            val ids = mutableListOf<Long>()
            data?.forEach {
                ids.add(it.gameInfo.id)
            }

            queryLockedStatus(
                ArrayList(ids),
                SearchResultUpdater(
                    existingList = list,
                    newList = data,
                    loadState = states,
                    isRefresh = isRefresh,
                    loadType = loadType,
                    viewModel = this@gameManagerSearchSuspend
                )
            )

        } else {
            loadType = LoadType.Fail
            states.status = loadType
            loadStateData.value = states to list
        }
        if (isRefresh) {
            val searchType = when (sourceType) {
                //按热度推荐搜索
                2 -> "hotsearch_$sourceIndex"
                //按热词进行猜你想搜
                3 -> "hottags_$sourceIndex"
                //历史搜索tab
                4 -> "his"
                //搜索联想
                5 -> "vagueinput"
                //默认搜索tab
                else -> "input"
            }

            // hasresult is true only when the request succeeded and returned at least one item.
            val isSearchSuccess = result.isSuccess && !result.data?.data.isNullOrEmpty()
            EventTracker.trackWithMap(
                EventCatalog.SEARCH_RESULT, mapOf(
                    "keyword" to keyword,
                    "searchtype" to searchType,
                    "hasresult" to isSearchSuccess,
                    "reqId" to (result.data?.reqId ?: ""),
                )
            )

        }
    }
}
