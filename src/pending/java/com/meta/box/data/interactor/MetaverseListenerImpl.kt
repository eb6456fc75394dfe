package com.meta.box.data.interactor

import android.app.Application
import android.content.Context
import com.meta.box.function.metaverse.MetaVerseCallback

class MetaverseListenerImpl(
    private val manager: ProxyStartupInteractor,
    application: Application,
) : MetaVerseCallback {
    /**
     * Holds the Application rather than an Activity, so this listener never keeps a screen alive.
     */
    private val appContext: Context = application
    override fun onError(
        errorReason: String,
        debug: Boolean,
    ) {
        // Only debug errors restart startup. Every other callback is ignored.
        if (debug) {
            manager.startup(appContext)
        }
    }

    override fun onMessage(
        message: String,
        gameId: String,
    ) {
    }

    override fun onFailure(
        error: String,
        debug: Boolean,
    ) {
    }

    override fun onWarning(
        error: String,
        debug: Boolean,
    ) {
    }

    override fun onEvent(
        gameId: String,
        params: Map<String, Any>,
        debug: Boolean,
    ) {
    }

    override fun onStatus(message: String) {
    }

    override fun onProgress(progress: Float) {
    }

    override fun onSpeed(speed: Float) {
    }

    override fun onResult(result: Pair<Boolean, String>) {
    }
}
