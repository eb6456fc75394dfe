/*
 * Merges each load-more response into the list already held in resultLiveData and posts the new
 * state. It stores nextIndex as the next pageCount and deduplicates items by id against gameIds,
 * which the refresh path also uses. gamePackageNames is left holding only the packages newly added
 * from this page.
 */
package floatingball.exit.games

import androidx.constraintlayout.core.state.ListStatePoster
import app.result.RecommendState
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.recommend.RecommendGamesApiResult
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreCollector(private val viewModel: GamesFeedViewModel) : FlowCollector<DataResult<RecommendGamesApiResult>> {
  override suspend fun emit(value: DataResult<RecommendGamesApiResult>) {
    val result = value
    val lastPair = viewModel.resultLiveData.value
    val oldList = lastPair?.second
    val newList = result.data?.items
    viewModel.pageCount = (result.data?.nextIndex ?: 0)
    val state = RecommendState(result.message, newList?.size ?: 0)
    oldList?.size
    // A null or empty page becomes Fail even if the request succeeded, and the old list is still
    // reposted.
    if (newList.isNullOrEmpty()) {
      state.status = LoadType.Fail
    } else {
      val isNoMoreData = result.data?.isEnd ?: false
      val gameIdsHashSet = viewModel.gameIds
      val gamePkgList = viewModel.gamePackageNames
      if (isNoMoreData) {
        state.status = LoadType.End
        gamePkgList.clear()
        newList.forEach {
          // Set.add returns false for an id already seen, so a page with ids 3,4 after 1,2,3
          // appends only 4.
          if (gameIdsHashSet.add(it.id)) {
            oldList?.add(it)
            gamePkgList.add(it.packageName)
          }
        }
      } else {
        state.status = LoadType.LoadMore
        gamePkgList.clear()
        newList.forEach {
          if (gameIdsHashSet.add(it.id)) {
            oldList?.add(it)
            gamePkgList.add(it.packageName)
          }
        }
      }
    }
    viewModel.loadMoreCount += (newList?.size ?: 0)
    ListStatePoster.postListState(state, oldList, viewModel.resultLiveData)
  }
}
