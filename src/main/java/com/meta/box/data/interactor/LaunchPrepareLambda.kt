/*
 * Emits a LaunchPrepare UI state built from the launch parameters' game info to the given state
 * flow, suspending while it is emitted.
 */
package com.meta.box.data.interactor

import app.metaverse.launch.TSLaunchParams
import app.util6.UiStateFlow
import com.meta.box.data.model.game.UIState

class LaunchPrepareLambda(
    private val stateFlow: UiStateFlow<UIState>,
    private val launchInfo: TSLaunchParams
) {
    suspend operator fun invoke() {
        stateFlow.emit(UIState.LaunchPrepare(launchInfo.gameInfo))
    }
}
