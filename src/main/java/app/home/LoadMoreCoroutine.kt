/*
 * Loads the next recommendation feed page into the home view model, unless paging has stopped,
 * repair mode is on or the per-minute throttle refuses. Accepted pages are collected from a flow,
 * and new items are merged by id into the existing list. Each emission is posted to feedLiveData
 * as a pair: a fresh RecommendState and the list.
 */
package app.home

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.result.RecommendState
import app.repair.RepairCenter
import com.meta.box.data.base.LoadType
import com.meta.box.function.pandora.PandoraToggle
import java.util.concurrent.TimeUnit

suspend fun HomeViewModel.loadMore() {
    if (feedPage == 0) return

    if (RepairCenter.isRepairEnabled()) return

    // throttle: the counter restarts every minute, above the toggle's limit loading is refused
    val limited = PandoraToggle.loadMoreLimit >= 0 && run {
        if (System.currentTimeMillis() - lastLoadTime > TimeUnit.MINUTES.toMillis(1)) {
            loadCount = 0
            lastLoadTime = System.currentTimeMillis()
            initialized = true
            false
        } else {
            loadCount > PandoraToggle.loadMoreLimit
        }
    }
    if (limited) {
        // Only while initialized is set does the refusal log the event and carry the message;
        // otherwise the message is empty.
        val msg = if (initialized) {
            EventTracker.trackEvent(EventCatalog.LOAD_MORE_TOO_FAST)
            "你刷的太快了，休息一下吧"
        } else ""
        val state = RecommendState(msg).apply {
            initialized = false
            status = LoadType.LoadMore
        }
        // The list is kept as it was; only the state is replaced.
        feedLiveData.value = state to feedLiveData.value?.second
        return
    }

    loadStep = metaRepository.getLoadStep(feedTabId)

    // Both flows get the same arguments; the boutique toggle only picks which repository flow is
    // used.
    val flow = if (!PandoraToggle.isBoutiqueRecommendNow) {
        metaRepository.recommendFeedFlow(
            feedPage,
            5,
            0L,
            loadStep,
            0,
            emptyMap(),
            false
        )
    } else {
        metaRepository.defaultRecommendFeedFlow(
            feedPage,
            5,
            0L,
            loadStep,
            0,
            emptyMap(),
            false
        )
    }
    flow.collect {
        val origin = feedLiveData.value?.second
        val dataList = it.data?.items

        feedPage = it.data?.nextIndex ?: 0
        val state = RecommendState(it.message, dataList?.size ?: 0).apply {
            // A null or empty page is reported as Fail and adds nothing to the list.
            if (dataList.isNullOrEmpty()) {
                status = LoadType.Fail
            } else {
                status = if (it.data?.isEnd == true) LoadType.End else LoadType.LoadMore
                // keep the package names of the games newly added by this page
                feedTitles.clear()
                // Items whose id is already in feedIds are skipped. If origin is null, new ids are
                // still recorded but the items are not stored anywhere.
                dataList.forEach { item ->
                    if (feedIds.add(item.id)) {
                        origin?.add(item)
                        feedTitles.add(item.packageName)
                        item.initRankTag()
                    }
                }
            }
            loadCount += (dataList?.size ?: 0)
        }
        feedLiveData.value = state to origin
    }
}
