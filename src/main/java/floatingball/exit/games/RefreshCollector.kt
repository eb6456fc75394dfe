/*
 * Handles a refresh response and either replaces the list in resultLiveData or marks it as failed.
 * On success it resets the shared gameIds and gamePackageNames and publishes a fresh list built
 * from the page. On failure it keeps the current list, flags its items as cached when pageSize is
 * zero, and posts a Fail state.
 */
package floatingball.exit.games

import androidx.constraintlayout.core.state.ListStatePoster
import app.result.RecommendState
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.recommend.RecommendGameInfo
import com.meta.box.data.model.recommend.RecommendGamesApiResult
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
import java.util.ArrayList

class RefreshCollector(private val viewModel: GamesFeedViewModel, private val pageSize: Int) : FlowCollector<DataResult<RecommendGamesApiResult>> {

  override suspend fun emit(value: DataResult<RecommendGamesApiResult>) {
    val result = value
    val newList = result.data?.items
    // Both branches store nextIndex, so a failed refresh with no data sets pageCount to zero and
    // stops later load-more calls.
    viewModel.pageCount = (result.data?.nextIndex ?: 0)
    val state = RecommendState(result.message, newList?.size ?: 0)
    if (result.isSuccess) {
      Logger2.instance.log("it.isSuccess()")
      state.status = LoadType.Refresh
      val gameIdsHashSet = viewModel.gameIds
      gameIdsHashSet.clear()
      val gamePkgList = viewModel.gamePackageNames
      gamePkgList.clear()
      val tempList = ArrayList<RecommendGameInfo>()
      newList?.forEachIndexed { index, game ->
        Logger2.instance.log("RecommendGameInfo = $index  $game")
        // Style 0 items are kept once per id and recorded by package. Other styles except 5 are
        // kept without either step, so styles 0, 0 with the same id, 3 and 5 keep only the first 0
        // and the 3.
        if (gameIdsHashSet.add(game.id) && game.style == 0) {
          tempList.add(game)
          gamePkgList.add(game.packageName)
        } else if (game.style != 0 && game.style != 5) {
          tempList.add(game)
        }
      }
      viewModel.resultLiveData.value = Pair(state, ArrayList(tempList))
      Logger2.instance.log("success _gamesLiveData.value = ${viewModel.resultLiveData.value}")
    } else {
      Logger2.instance.log("it.Fail()")
      //失败时将现有列表标记为缓存数据
      if (pageSize == 0) {
        val gameList = viewModel.resultLiveData.value?.second
        gameList?.forEach {
          it.isCache = true
          it.cacheType = 2
        }
      }
      state.status = LoadType.Fail
      ListStatePoster.postListState(state, viewModel.resultLiveData.value?.second, viewModel.resultLiveData)
      Logger2.instance.log("fail _gamesLiveData.value = ${viewModel.resultLiveData.value}")
    }
  }
}
