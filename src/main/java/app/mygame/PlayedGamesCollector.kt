/*
 * Replaces the played games list with a fresh first batch. pageNumber is set to the batch size,
 * and the entries pass through GameController.filter, are converted to items and have archived
 * games removed. An EMPTY or SUCCEED refresh result is published, then any selection is cleared.
 */
package app.mygame

import app.gamecontrol.GameController
import app.result.ListStatus
import app.result.ListType
import app.result.PagedList
import com.meta.box.data.model.MyGameInfoEntity
import kotlinx.coroutines.flow.FlowCollector

    internal class PlayedGamesCollector(
        private val viewModel: MyGameViewModel,
    ) : FlowCollector<List<MyGameInfoEntity>?> {
        override suspend fun emit(value: List<MyGameInfoEntity>?) {
            viewModel.pageNumber = value?.size ?: 0
            val filtered = GameController.filter(value, EntityPackageKeyMapper)
            // A null result from archive filtering is also published as EMPTY.
            viewModel.primaryListLiveData.value = viewModel.archiveInteractor.filterArchivedGames(viewModel.toGameItems(filtered, inMyGame = true, isHistory = false))
                ?.let { list -> if (list.isEmpty()) PagedList(ArrayList(), ListType.REFRESH, emptyList(), ListStatus.EMPTY, "") else PagedList(list, ListType.REFRESH, emptyList(), ListStatus.SUCCEED, "") } ?: PagedList(ArrayList(), ListType.REFRESH, emptyList(), ListStatus.EMPTY, "")
            if (viewModel.selectedGamesLiveData.value != null) viewModel.selectedGamesLiveData.value = null
        }
    }
