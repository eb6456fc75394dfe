/*
 * A Mavericks view model whose state holds the result of loading a list of subscribed games.
 * Cached games, up to 32 keyed by Identity, decide which status updates from
 * UniGameStatusInteractor are passed on. Launching and download-failure updates are exposed as
 * eagerly shared flows. Every other significant status change forces a state re-emission so the UI
 * redraws.
 */
package com.meta.box.ui.subcribelist

import android.content.ComponentCallbacks
import androidx.collection.LruCache
import app.data.api.MetaApiService
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.meta.box.data.interactor.SubscribedGamePreloader
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.MixGamesCover.Game
import com.meta.box.data.model.game.Identity
import com.meta.box.data.model.game.UIState
import com.meta.box.ui.core.BaseMavericksViewModel
import com.meta.box.ui.core.KoinViewModelFactory
import com.meta.box.ui.subcribelist.SubscribeViewModel.SubscribeState
import com.meta.box.util.extension.collectIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.shareIn
import org.koin.android.ext.android.get
import org.koin.core.context.GlobalContext
import kotlin.math.absoluteValue

class SubscribeViewModel(
    val repository: MetaApiService,
    state: SubscribeState,
    val uniGameStatusInteractor: UniGameStatusInteractor
) : BaseMavericksViewModel<SubscribeState>(state) {

    /**
     * When full, the least recently used entry is evicted.
     */
    val gameCache = LruCache<Identity, Game>(32)

    /**
     * Resolved from Koin's global context when the view model is built, not through the factory
     * below. This throws if no definition is registered.
     */
    val interactor: SubscribedGamePreloader = GlobalContext.get().get()

    // Launching states of games that are held in the cache
    val launchingStates = uniGameStatusInteractor.uiStateFlow
        .filter {
            // Checked per update against the cache's contents at that moment, so a game added
            // later does not receive earlier events.
            gameCache[it.id] != null
        }
        .filterIsInstance<UIState.Launching>()
        .shareIn(viewModelScope, SharingStarted.Eagerly)

    // Download failures of games that are held in the cache
    val failureStates = uniGameStatusInteractor.uiStateFlow
        .filter {
            // Same cache check as above.
            gameCache[it.id] != null
        }
        .filterIsInstance<UIState.DownloadFailure>()
        .shareIn(viewModelScope, SharingStarted.Eagerly)

    init {
        // distinctUntilChanged compares each value with the last one that passed. For two
        // Downloading values, 0.500 then 0.505 differ by less than 0.01 and are dropped, while
        // 0.500 then 0.512 pass. Any pair that is not both Downloading counts as different, even
        // repeated equal states.
        uniGameStatusInteractor.uiStateFlow
            .distinctUntilChanged(areEquivalent = { old, new ->
                if (old is UIState.Downloading && new is UIState.Downloading) {
                    (old.progress - new.progress).absoluteValue < 0.01
                } else {
                    false
                }
            })
            .collectIn(viewModelScope) {
                // Each update that passes produces a new copy of the current state, with no fields
                // changed, to trigger a redraw.
                setState { copy() }
            }
    }

    /**
     * Hands the current state to the action.
     */
    fun dispatch(action: (SubscribeState) -> Unit) = withState(action)

    /** For the actions outside this class: runs the flow and reduces each of its values into the state, keeping [retainValue]'s value meanwhile. */
    fun <T> execute(
        flow: kotlinx.coroutines.flow.Flow<T>,
        retainValue: kotlin.reflect.KProperty1<SubscribeState, Async<T>>?,
        reducer: SubscribeState.(Async<T>) -> SubscribeState,
    ) = flow.execute(retainValue = retainValue, reducer = reducer)

    data class SubscribeState(
        val refresh: Async<List<Game>> = Uninitialized
    ) : MavericksState {
        // Holds the loaded list whenever `refresh` carries a value, and an empty list otherwise.
        val games = refresh() ?: emptyList()
    }

    companion object : KoinViewModelFactory<SubscribeViewModel, SubscribeState>() {
        override fun ComponentCallbacks.create(
            viewModelContext: ViewModelContext,
            state: SubscribeState
        ): SubscribeViewModel {
            // Both dependencies come from Koin via the ComponentCallbacks receiver.
            val repository = get<MetaApiService>()
            val interactor = get<UniGameStatusInteractor>()
            return SubscribeViewModel(repository, state, interactor)
        }
    }
}
