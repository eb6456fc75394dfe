/*
 * Holds the game in view and derives its UI state flows from the interactor's state flow, each
 * filtered by currentGameId. Each derived flow is held in a StateFlow that starts eagerly in
 * viewModelScope with a null initial value.
 */
package app.subscribe2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.stateIn

class SubscribedGameViewModel(
    val metaRepository: MetaApiService,
    val uniGameStatusInteractor: UniGameStatusInteractor,
) : ViewModel() {

    /**
     * -1 until a game is set. The filters compare it with each state's game id.
     */
    var currentGameId: Long = -1

    /**
     * Lazy, so the StateFlow is built on first access. Once built, it collects for the view
     * model's whole life.
     */
    val downloadButtonUiState: Lazy<StateFlow<UIState?>> = lazy {
        DownloadButtonStateFlow(
            uniGameStatusInteractor.uiStateFlow,
            this
        ).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )
    }

    /** The download button's state of the game in view, as the popup's click and close read it. */
    val uiState: StateFlow<UIState?>
        get() = downloadButtonUiState.value

    val selectGameButtonUiState: Lazy<StateFlow<UIState?>> = lazy {
        SelectGameButtonStateFlow(
            uniGameStatusInteractor.uiStateFlow,
            this
        )
            .distinctUntilChangedBy(
                UiStateGameIdMapper
            )
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                null
            )
    }

    /**
     * Calling value here forces downloadButtonUiState at construction, so that StateFlow starts
     * collecting at once.
     */
    val downloadFailureFlow: DownloadFailureFlow = DownloadFailureFlow(downloadButtonUiState.value)
}
