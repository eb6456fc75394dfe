/*
 * Emits a single Launching state, carrying the launch params' game info, into the given UI state
 * flow.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.UIState
import app.metaverse.launch.TSLaunchParams
import app.util6.UiStateFlow

class UniGameLaunchingCoroutine(
    private val collector: UiStateFlow<UIState>,
    private val gameItem: TSLaunchParams
) {
    suspend operator fun invoke() {
        collector.emit(UIState.Launching(gameItem.gameInfo))
    }
}
