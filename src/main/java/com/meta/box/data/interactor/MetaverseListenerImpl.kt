/*
 * Implements the MetaVerseCallback so that a launch completion flagged as debug starts the
 * ProxyStartupInteractor with the application context. Every other callback accepts its arguments
 * and does nothing.
 */
package com.meta.box.data.interactor

import android.app.Application
import android.content.Context
import com.meta.box.function.metaverse.MetaVerseCallback

class MetaverseListenerImpl(
    private val manager: ProxyStartupInteractor,
    application: Application,
) : MetaVerseCallback {
    /**
     * This holds the Application itself, so passing it to startup keeps no Activity reference.
     */
    private val appContext: Context = application
    override fun onLaunchComplete(
        errorReason: String,
        debug: Boolean,
    ) {
        // errorReason is not checked, so a debug launch reaches startup even when it reports an
        // error.
        if (debug) {
            manager.startup(appContext)
        }
    }

    override fun onEngineMessage(
        message: String,
        gameId: String,
    ) {
    }

    override fun onLaunchError(
        error: String,
        debug: Boolean,
    ) {
    }

    override fun onError(
        error: String,
        debug: Boolean,
    ) {
    }

    override fun onEventReport(
        gameId: String,
        params: Map<String, Any?>,
        debug: Boolean,
    ) {
    }

    override fun onStatusMessage(message: String) {
    }

    override fun onDownloadProgress(progress: Float) {
    }

    override fun onSpeed(speed: Float) {
    }

    override fun onSdkResult(result: Pair<Boolean, String>) {
    }
}
