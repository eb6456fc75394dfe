/*
 * Applies each emitted UIState to the list held in gameListLiveData. Every matching game is
 * swapped for a copy that carries the new state. The result is posted with LoadType.Update, which
 * LabelLoadStateObserver resubmits without touching load-more.
 */
package app.talvolor.label

import app.result.RecommendState
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.game.UIState
import com.meta.box.ui.talvolor.label.LabelGameSetViewModel
import kotlinx.coroutines.flow.FlowCollector

class GameStateFlowCollector(private val viewModel: LabelGameSetViewModel) : FlowCollector<UIState> {

    override suspend fun emit(value: UIState) {
        // Before any list has been posted, emissions are dropped.
        val pair = viewModel.gameListLiveData.value ?: return
        val dataList = pair.second
        if (dataList != null) {
            val recommendState = RecommendState(status = LoadType.Update)
            // Replace the matching game with a copy carrying the new state
            val list = ArrayList(dataList).map {
                // A game matches on its id, or on a non-null package name equal to the state's; a
                // game with a null package can only match by id.
                if (it.id == value.id.gid || (it.packageName != null && it.packageName == value.id.pkg)) {
                    it.copyBean().also { copy -> copy.uiState = value }
                } else {
                    it
                }
            }.toMutableList()
            // Assigning value uses LiveData.setValue, which must happen on the main thread.
            viewModel.gameListLiveData.value = recommendState to list
        }
    }
}
