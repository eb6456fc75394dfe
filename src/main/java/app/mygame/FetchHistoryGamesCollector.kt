/*
 * Receives each history result, runs its full and appended lists through GameController.filter
 * keyed by game id and package name, and stores the rebuilt result in secondaryListLiveData.
 */
package app.mygame

import app.gamecontrol.GameController
import app.result.PagedList
import com.meta.box.data.model.MyGameItem
import kotlinx.coroutines.flow.FlowCollector

    class FetchHistoryGamesCollector(
        private val viewModel: MyGameViewModel,
    ) : FlowCollector<PagedList<MyGameItem>> {
        override suspend fun emit(value: PagedList<MyGameItem>) {
            // A null filter result keeps the original list.
            val allFiltered = ArrayList(GameController.filter(value.allList, PackageKeyMapper) ?: value.allList)
            val appendFiltered = GameController.filter(value.appendList, ItemPackageKeyMapper) ?: value.appendList
            viewModel.secondaryListLiveData.value = PagedList(allFiltered, value.type, appendFiltered, value.status, value.errorMessage)
        }
    }
