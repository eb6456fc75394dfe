/*
 * Passes each emitted UI state, null included, to the interactor, which redraws the download
 * button with a new default config every time.
 */
package app.subscribe2

import com.meta.box.data.model.DpnDownloadUiConfig
import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.FlowCollector

class UIStateCollector(private val fragment: GameStateViewModel) : FlowCollector<UIState?> {
    override suspend fun emit(value: UIState?) {
        fragment.interactorLiveData.value.bindDownloadButton(
            uiState = value,
            dpnDownloadGame = fragment.binding.dpnDownloadGame,
            config = DpnDownloadUiConfig()
        )
    }
}
