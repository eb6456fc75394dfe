/*
 * Deletes one game on the main thread. It removes the game from the view model's lists, reports it
 * as deleted, drops it from the current selection and then marks any list that became empty. The
 * outer class only switches to Dispatchers.Main and hands off to the nested step class.
 */
package app.mygame

import app.util4.CommonUtils
import com.meta.box.data.model.MyGameItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteGameContinuation(
    private val viewModel: MyGameViewModel,
    private val item: MyGameItem
) {
    suspend fun invoke() {
        // LiveData values are set with setValue, which must run on the main thread, so every step
        // runs inside this context.
        withContext(Dispatchers.Main) {
            DeleteGameStepContinuation(viewModel, item).invoke()
        }
    }

    class DeleteGameStepContinuation(
        private val viewModel: MyGameViewModel,
        private val item: MyGameItem
    ) {
        suspend fun invoke() {
            viewModel.removeGame(item)
            viewModel.deletedGamesLiveData.value = CommonUtils.listOfValues(item)
            viewModel.selectedGamesLiveData.value?.indexOfFirst {
                item.gameId == it.gameId
            }?.let {
                if (it >= 0) {
                    viewModel.selectedGamesLiveData.value?.removeAt(it)
                    // The list was changed in place, so assigning it back to itself is what tells
                    // observers about the change.
                    viewModel.selectedGamesLiveData.value = viewModel.selectedGamesLiveData.value
                }
            }
            viewModel.markEmptyLists()
        }
    }
}
