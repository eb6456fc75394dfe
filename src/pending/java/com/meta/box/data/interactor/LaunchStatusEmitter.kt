/*
 * Resolves the status flow for the game in the interceptor params and emits LaunchPrepare followed
 * by Launching. Both states carry the same Extra cloud-mode flag.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.Extra
import com.meta.box.data.model.game.UIState
import app.flow.InterceptorParams

internal class LaunchStatusEmitter(
    private val gameInfoHolder: InterceptorParams,
    private val statusCollector: UniGameStatusInteractor,
) {

    suspend operator fun invoke() {
        val id = gameInfoHolder.appInfo.id
        // Only mode 1 sets the flag; any other mode value gives false.
        val isCloudGameMode = gameInfoHolder.options.mode == 1
        val extra = Extra(isCloudGameMode)
        val uiStateFlow = statusCollector.statusFlow(id, gameInfoHolder.appInfo.packageName)
        uiStateFlow.emit(UIState.LaunchPrepare(gameInfoHolder.appInfo, extra))
        uiStateFlow.emit(UIState.Launching(gameInfoHolder.appInfo, extra))
    }
}
