/*
 * Turns a process launch result into UI states on the game's status flow. It emits LaunchFailure
 * or LaunchSuccess first, then Installed in both cases.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.Extra
import com.meta.box.data.model.game.UIState
import app.flow.ProcessResult

internal suspend fun launchStatus(
    status: ProcessResult,
    interactor: UniGameStatusInteractor,
) {
    val params = status.params
    val processType = params.options.processType
    val appInfo = params.appInfo

    val gameState = interactor.statusFlow(appInfo.id, appInfo.packageName)
    // The Extra flag is true only when processType equals 1.
    val extra = Extra(processType == 1)
    if (status is ProcessResult.Failure){
        gameState.emit(
            UIState.LaunchFailure(appInfo, extra, IllegalStateException(status.message))
        )
    } else {
        gameState.emit(
            UIState.LaunchSuccess(appInfo, extra)
        )
    }
    gameState.emit(UIState.Installed(appInfo, extra))
}
