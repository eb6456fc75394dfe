/*
 * Pushes the outcome of an engine availability callback into every tracked TS game's UI state
 * flow. On failure each game gets a download failure and a launch-click report carrying the error.
 * On success each gets Installed, and the most recently launched one gets InstalledComplete first.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.UIState
import com.meta.box.function.analytics.resid.ResIdBean
import app.error3.EngineError
import app.metaverse.launch.TSLaunchParams

suspend fun UniGameStatusInteractor.runAvailableCoroutine(
    isSuccess: Boolean,
    message: String,
) {
    // Chosen once by the largest second value, so the same record serves every game below; null
    // when there are no records.
    val lastLaunch =
        launchRecords.snapshot().values.maxByOrNull { it.second }  // 最近一次启动记录
    stateFlows.snapshot().forEach { data ->
        val uiState = data.value.first.value
        if (uiState is UIState.FullDataState && uiState.app.isTsGame) {
            val stateFlow = statusFlow(uiState.id.gid, uiState.id.pkg)
            if (!isSuccess) {
                // An empty message becomes "onAvailableListener failed"; a message such as
                // "timeout" is used as is.
                val newMessage = "onAvailableListener failed".takeIf {
                    message.isEmpty()
                } ?: message
                val error = EngineError(newMessage)
                stateFlow.emit(UIState.DownloadFailure(uiState.app, null, error))
                tsLaunch.reportLaunchClick(
                    TSLaunchParams(uiState.app).apply {
                        // Uses the ResIdBean of the most recent launch, which may belong to
                        // another game, or an empty one when there is none.
                        setResIdBean(lastLaunch?.third ?: ResIdBean())
                        retryCount = 1
                        this.loadError = error
                    }
                )
            } else {
                // Games other than the last launched one receive only Installed.
                if (lastLaunch?.first?.id == uiState.app.id) {
                    stateFlow.emit(UIState.InstalledComplete(uiState.app))
                }
                stateFlow.emit(UIState.Installed(uiState.app))
            }
        }
    }
}
