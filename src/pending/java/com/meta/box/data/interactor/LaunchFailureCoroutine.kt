/*
 * Emits a launch-failure state with the game info and error, then fetches the game's info by id
 * and emits an installed state, so the UI ends in the installed state.
 */
package com.meta.box.data.interactor

import app.metaverse.launch.TSLaunchParams
import app.util6.UiStateFlow
import com.meta.box.data.model.game.UIState

class LaunchFailureCoroutine(
    private val uiFlow: UiStateFlow<UIState>,
    private val info: TSLaunchParams,
    private val error: Throwable?,
    private val repository: UniGameStatusInteractor
)
{
    suspend fun invokeSuspend() {
        uiFlow.emit(UIState.LaunchFailure(info.gameInfo, error = error))
        val meta = repository.getGameInfo(info.gameInfo.id, false)
        uiFlow.emit(UIState.Installed(meta))
    }
}
