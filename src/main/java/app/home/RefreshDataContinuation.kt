/*
 * Refreshes the home recommend feed: repair mode diverts to loadRecommendFeed; otherwise it resets
 * in-feed ad state, collects the chosen flow, and for each result publishes a filtered list or a
 * failure state that keeps the previous list.
 */
package app.home

import feed.InFeedAdController
import androidx.lifecycle.viewModelScope
import app.repair.RepairCenter
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.recommend.RecommendGameInfo
import com.meta.box.data.model.recommend.RecommendGamesApiResult
import com.meta.box.function.pandora.PandoraToggle
import app.result.RecommendState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

suspend fun HomeViewModel.`RefreshDataContinuation`(ts: Int, sessionId: Long, type: Int, map: Map<String, String>) {
    if (RepairCenter.isRepairEnabled()) {
        loadRecommendFeed()
        return
    }
    loadStep = metaRepository.getRecommendLoadStep(feedTabId)
    // All in-feed ad bookkeeping is cleared before the new feed arrives, so entries from the
    // previous feed are not reused.
    InFeedAdController.tasksByKey.clear()
    InFeedAdController.viewsByKey.clear()
    InFeedAdController.listenersByKey.clear()
    InFeedAdController.showStatusByKey.clear()
    InFeedAdController.loadedByKey.clear()
    InFeedAdController.loadingFlag.set(false)
    InFeedAdController.currentIndex = -1
    val feedFlow = if (!PandoraToggle.isBoutiqueRecommendNow) {
        metaRepository.recommendFeedFlow(0, ts, sessionId, loadStep, type, map, PandoraToggle.isOpenTsUgcCollection)
    } else {
        metaRepository.defaultRecommendFeedFlow(0, ts, sessionId, loadStep, type, map, PandoraToggle.isOpenTsUgcCollection)
    }
    feedFlow.collect(object : FlowCollector<DataResult<RecommendGamesApiResult>> {
        override suspend fun emit(value: DataResult<RecommendGamesApiResult>) {
            val data = value.data
            val items = data?.items
            val data2 = value.data
            // The next page index is stored on every emission and falls back to 0 when there is no
            // data.
            feedPage = data2?.nextIndex ?: 0
            val recommendState = RecommendState(value.message, items?.size ?: 0)
            if (value.isSuccess) {
                recommendState.status = LoadType.Refresh
                // The id and title sets are rebuilt on each success, so ids from an earlier
                // refresh do not filter this one.
                feedIds.clear()
                feedTitles.clear()
                val filteredItems = java.util.ArrayList<RecommendGameInfo>()
                // Style-0 items stay only on the first occurrence of their id; other styles stay
                // even when repeated, except style 5 with the activity toggle off. Example: ids 7,
                // 7, 9 with styles 0, 0, 5 and the toggle off keep only the first 7.
                items?.forEachIndexed { _, item ->
                    if (feedIds.add(item.id) && item.style == 0) {
                        filteredItems.add(item)
                        feedTitles.add(item.packageName)
                        item.initRankTag()
                    } else if (item.style != 0 && (item.style != 5 || item.style == 5 && PandoraToggle.isActivityRecommendShow)) {
                        filteredItems.add(item)
                    }
                    // newSet items start their own load whether or not the filter kept them.
                    if (item.type == "newSet") {
                        val newSetId = item.id
                        viewModelScope.launch {
                            loadNewSet(newSetId)
                        }
                    }
                }
                feedLiveData.value = Pair(recommendState, java.util.ArrayList(filteredItems))
            } else {
                // Only when ts is 0 are the items already shown marked as cache with cacheType 2.
                if (ts == 0) {
                    feedLiveData.value?.second?.forEach { game ->
                        game.isCache = true
                        game.cacheType = 2
                    }
                }
                recommendState.status = LoadType.Fail
                feedLiveData.value = Pair(recommendState, feedLiveData.value?.second)
            }
        }

    })
}
