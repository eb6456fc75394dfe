/*
 * Adapts engine callbacks into MetaVerseViewModel state: each callback posts a mapped value to one
 * of the view model's LiveData, flow or callback fields. Several callbacks check the shared
 * launching flag and drop results when no launch is in progress. onLaunchComplete clears that
 * flag. Download progress is posted only until a value first reaches 1.
 */
package com.meta.box.function.metaverse

import app.analytics.EventCatalog
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MetaVerseCallbackListener(private val viewModel: MetaVerseViewModel) : MetaVerseCallback {

    override fun onEngineMessage(message: String, gameId: String) {
        // An empty message means success; known codes become user-facing text or an empty message,
        // and any other text passes through unchanged as a failure.
        val mappedMessage = when (message) {
            "" -> true to ""
            "NOT AVAILABLE" -> false to "引擎不可用,请重试"
            "MGS OPENID EMPTY" -> false to ""
            "GAME EXPAND EMPTY" -> false to "启动参数为空,请重试"
            else -> false to message
        }
        viewModel.launchErrorLiveData.postValue(mappedMessage)
        viewModel.launchCallback?.invoke(mappedMessage)
    }

    override fun onSdkResult(result: Pair<Boolean, String>) {
        viewModel.resultLiveData.postValue(result)
    }

    override fun onEventReport(gameId: String, params: Map<String, Any?>, isSuccess: Boolean) {
        val event = if (isSuccess) EventCatalog.RESULT_SUCCESS else EventCatalog.RESULT_FAILED
        val eventParams = buildMap<String, Any?> {
            putAll(params)
            // Added after the copied params, so it overwrites any status key they carry.
            put("status", "old")
        }
        viewModel.startCallback?.invoke(Triple(gameId, event, eventParams))
    }

    override fun onStateChanged(status: String, message: String) {
        super.onStateChanged(status, message)
    }

    override fun onLaunchComplete(errorReason: String, isSuccess: Boolean) {
        // Launched without waiting, so the LiveData posts below may happen before the flow
        // receives the value.
        viewModel.viewModelScope.launch {
            AvailableStateEmitter(viewModel, isSuccess).emit()
        }
        // Game info is posted only while a launch is in progress; clearing the flag next makes
        // later completion calls skip this post.
        if (viewModel.launching.get()) {
            viewModel.gameInfoLiveData.postValue(viewModel.currentGameInfo to isSuccess)
        }
        viewModel.launching.set(false)
        viewModel.loadingLiveData.postValue(isSuccess)
    }

    override fun onLaunchError(error: String, isSuccess: Boolean) {
        if (viewModel.launching.get()) {
            viewModel.mediatorLiveData.postValue(isSuccess to (viewModel.currentGameInfo to error))
        }
    }

    override fun onDownloadProgress(progress: Float) {
        // progressDone latches once progress reaches 1f: 0.5 posts and leaves it false, 1.0 posts
        // and sets it, and later values are ignored.
        if (viewModel.launching.get() && !viewModel.progressDone.get()) {
            viewModel.progressDone.set(progress >= 1f)
            viewModel.progressLiveData.postValue(viewModel.currentGameInfo to progress)
        }
    }

    override fun onStatusMessage(message: String) {
        // Same mapping as onEngineMessage, but the result only goes to errorLiveData.
        val mappedStatus = when (message) {
            "" -> true to ""
            "NOT AVAILABLE" -> false to "引擎不可用,请重试"
            "MGS OPENID EMPTY" -> false to ""
            "GAME EXPAND EMPTY" -> false to "启动参数为空,请重试"
            else -> false to message
        }
        viewModel.errorLiveData.postValue(mappedStatus)
    }

    override fun onError(error: String, isSuccess: Boolean) {
        if (viewModel.launching.get()) {
            viewModel.errorMediator.postValue(Triple(viewModel.currentGameInfo, isSuccess, error))
        }
    }

    override fun onSpeed(speed: Float) {
        viewModel.speedLiveData.postValue(speed)
    }
}
