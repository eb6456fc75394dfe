/*
 * Reloads the first page of recommended games. In repair mode it delegates to fetchRecommendGames;
 * otherwise it refreshes sortPosition from the repository and collects the flow from index 0 into
 * RefreshCollector, which also receives pageSize for its failure handling.
 */
package floatingball.exit.games

import app.data.api.MetaApiService
import app.repair.RepairCenter
import logging.Logger2

class FloatingGamesRefresh(private val viewModel: GamesFeedViewModel, private val pageSize: Int, private val filterId: Long) {
  suspend fun run() {
    if (RepairCenter.isRepairEnabled()) {
      viewModel.fetchRecommendGames()
      Logger2.instance.log("mi hit repair")
      return
    }
    viewModel.sortPosition = viewModel.metaRepository.getRequestCount(viewModel.sortOrder)
    Logger2.instance.log("refreshData reqCount=${viewModel.sortPosition}")
    MetaApiService.getRecommendGames(
      viewModel.metaRepository,
      0,
      pageSize,
      filterId,
      viewModel.sortPosition
    )
      .collect(RefreshCollector(viewModel, pageSize))
  }
}
