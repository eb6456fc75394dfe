/*
 * Loads the next page of recommended games, skipping when pageCount is zero or repair mode is on.
 * When loads come too often, it posts a LoadMore state over the unchanged list and turns
 * canLoadMore off. Otherwise it refreshes sortPosition from the repository and feeds the
 * recommendation flow to LoadMoreCollector, which merges the page.
 */
package floatingball.exit.games

import androidx.constraintlayout.core.state.ListStatePoster
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.data.api.MetaApiService
import app.repair.RepairCenter
import app.result.RecommendState
import com.meta.box.data.base.LoadType
import logging.Logger2

class FloatingGamesLoadMore(private val viewModel: GamesFeedViewModel) {
  suspend fun run() {
    // The collectors set pageCount to zero when a response has no nextIndex.
    if (viewModel.pageCount == 0) {
      return
    }
    if (RepairCenter.isRepairEnabled()) {
      return
    }
    Logger2.instance.log("loadMore ${viewModel.isLoadTooOften()}")
    if (viewModel.isLoadTooOften()) {
      val lastPair = viewModel.resultLiveData.value
      val oldList = lastPair?.second
      val loadMoreMessage =
        if (viewModel.canLoadMore) {
          EventTracker.trackEvent(EventCatalog.LOAD_MORE_TOO_FAST)
          "你刷的太快了，休息一下吧"
        } else {
          ""
        }
      val state = RecommendState(loadMoreMessage, 0)
      viewModel.canLoadMore = false
      state.status = LoadType.LoadMore
      ListStatePoster.postListState(state, oldList, viewModel.resultLiveData)
    } else {
      viewModel.sortPosition = viewModel.metaRepository.getRequestCount(viewModel.sortOrder)
      Logger2.instance.log("loadMore reqCount=${viewModel.sortPosition}")
      MetaApiService.getRecommendGames(
        viewModel.metaRepository,
        viewModel.pageCount,
        5,
        0L,
        viewModel.sortPosition
      ).collect(LoadMoreCollector(viewModel))
    }
  }
}
