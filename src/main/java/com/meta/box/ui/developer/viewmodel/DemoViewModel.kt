/*
 * Keeps the developer demo screen's state in step with inputs saved in metaKV.gameStore. At
 * creation it loads the saved game id, web, video and deep link inputs, with a default for each
 * one that is empty, sets a message and a successful testAsync, and starts a counter that ticks
 * once per second. Each update method changes the state first and then writes the value to the
 * store, which init reads on the next creation. The URL setters write to the store only when
 * isDone is true.
 */
package com.meta.box.ui.developer.viewmodel

import android.content.ComponentCallbacks
import app.developer.DemoStateTitleUpdater
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.ViewModelContext
import com.meta.box.ui.core.BaseMavericksViewModel
import com.meta.box.ui.core.KoinViewModelFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.kv.MetaKVStore
import org.koin.android.ext.android.getKoinScope

class DemoViewModel(
    initialState: DemoState,
    private val metaKV: MetaKVStore
) : BaseMavericksViewModel<DemoState>(initialState) {

    init {
        // ifEmpty treats a stored empty string as unset and uses the default instead.
        setState {
            copy(
                gameId = metaKV.gameStore.devInputGameId.ifEmpty { "77793" },
                webUrl = metaKV.gameStore.devInputWebUrl.ifEmpty { "https://h5.example/#/sakuraBox" },
                videoUrl = metaKV.gameStore.devInputVideoUrl.ifEmpty { "https://cdn.example/game/video/video/v0/17983323/1403c23034ab7b8c76acae2af19cf91a.mp4" },
                deepLinkUrl = metaKV.gameStore.devInputDeepLinkUrl.ifEmpty {"demoapp://link.example/community/game/main?key_game_id=77793"}
            )
        }
        viewModelScope.launch {
            setState { copy(msg = "I am a toast", testAsync = Success(1)) }
        }
        // 开始定时器
        viewModelScope.launch {
            // Adds one to count each second for 1000 ticks, so count ends 1000 above its start
            // after about 1000 seconds unless viewModelScope is cancelled first.
            repeat(1000) {
                delay(1000L)
                setState { copy(count = count + 1) }
            }
        }
    }

    fun updateVideoUrl(videoUrl: String, isDone: Boolean = true) {
        setState { copy(videoUrl = videoUrl) }
        // With isDone false only the state changes, and the store keeps its previous value.
        if (isDone) {
            metaKV.gameStore.devInputVideoUrl = videoUrl
        }
    }

    fun updateWebUrl(webUrl: String, isDone: Boolean = true) {
        setState { copy(webUrl = webUrl) }
        if (isDone) {
            metaKV.gameStore.devInputWebUrl = webUrl
        }
    }


    fun updateDeepLinkUrl(deepLinkUrl: String, isDone: Boolean = true){
        setState { copy(deepLinkUrl = deepLinkUrl) }
        if (isDone) {
            metaKV.gameStore.devInputDeepLinkUrl = deepLinkUrl
        }
    }

    /**
     * Unlike the URL setters, this always writes to the store; the state change comes from a
     * DemoStateTitleUpdater built from gameId.
     */
    fun updateGameId(gameId: String) {
        setState(DemoStateTitleUpdater(gameId))
        metaKV.gameStore.devInputGameId = gameId
    }

    companion object :
        KoinViewModelFactory<DemoViewModel, DemoState>() {
        override fun ComponentCallbacks.create(
            viewModelContext: ViewModelContext,
            state: DemoState
        ): DemoViewModel {
            // The store is taken from the Koin scope of the component that creates the view model.
            val metaKV = getKoinScope().get<MetaKVStore>()
            return DemoViewModel(state, metaKV)
        }
    }

    /** For the developer handlers outside this class: sets the state through the reducer. */
    fun updateState(reducer: DemoState.() -> DemoState) = setState(reducer)

    /** For the developer handlers outside this class: runs the job and reduces its result into the state. */
    fun <T> executeJob(job: suspend () -> T, reducer: DemoState.(Async<T>) -> DemoState) =
        job.execute(reducer = reducer)
}
