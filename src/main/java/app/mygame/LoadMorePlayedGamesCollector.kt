/*
 * Appends a further batch of played games to primaryListLiveData. Each batch advances pageNumber
 * by its raw size, then passes through GameController.filter, is converted to items and has
 * archived games removed. With no list yet, the batch is published like a refresh. Otherwise the
 * new items are added in place to the existing list, a LOAD_MORE result is published, and any
 * current selection is sent again.
 */
package app.mygame

import app.gamecontrol.GameController
import app.result.ListStatus
import app.result.ListType
import app.result.PagedList
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.MyGameItem
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMorePlayedGamesCollector(
        private val viewModel: MyGameViewModel,
    ) : FlowCollector<List<MyGameInfoEntity>?> {
        override suspend fun emit(value: List<MyGameInfoEntity>?) {
            // Counts raw entries before filtering, so 20 fetched entries with 5 filtered out still
            // move the offset from 40 to 60.
            viewModel.pageNumber += value?.size ?: 0
            val currentList = viewModel.primaryListLiveData.value
            val filtered = GameController.filter(value, InfoPackageKeyMapper)
            if (currentList == null) {
                viewModel.primaryListLiveData.value = viewModel.archiveInteractor.filterArchivedGames(viewModel.toGameItems(filtered, inMyGame = true, isHistory = false))
                    ?.let { list -> if (list.isEmpty()) PagedList(ArrayList(), ListType.REFRESH, emptyList(), ListStatus.EMPTY, "") else PagedList(list, ListType.REFRESH, emptyList(), ListStatus.SUCCEED, "") } ?: PagedList(ArrayList(), ListType.REFRESH, emptyList(), ListStatus.EMPTY, "")
            } else {
                val allList = currentList.allList
                val appendList: List<MyGameItem>? = viewModel.archiveInteractor.filterArchivedGames(viewModel.toGameItems(filtered, inMyGame = true, isHistory = false))
                val result = if (appendList.isNullOrEmpty()) {
                    PagedList(allList, ListType.LOAD_MORE, emptyList(), ListStatus.EMPTY, "")
                } else {
                    // Mutates the existing list, so the published allList is the same object as
                    // before, now extended.
                    allList.addAll(appendList)
                    PagedList(allList, ListType.LOAD_MORE, appendList, ListStatus.SUCCEED, "")
                }
                viewModel.primaryListLiveData.value = result
                // Re-dispatch the current selection to its observers
                if (viewModel.selectedGamesLiveData.value != null) viewModel.selectedGamesLiveData.value = viewModel.selectedGamesLiveData.value
            }
        }
    }
