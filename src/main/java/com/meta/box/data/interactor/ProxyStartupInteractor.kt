/*
 * Boots the hotfix loader and launches one main-thread coroutine for each proxy event it delivers,
 * passing along the startup timer job and this interactor. The startup event is tracked just
 * before initialize2 is called.
 */
package com.meta.box.data.interactor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Context
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import app.lifecycle5.MetaVerseLoader
import app.util6.UiStateFlow

class ProxyStartupInteractor {
    val mutableReady: UiStateFlow<Boolean> = UiStateFlow(false)
    /**
     * ready and busy are the same objects as the mutable fields, not read-only views.
     */
    val ready = mutableReady

    val mutableBusy: UiStateFlow<Boolean> = UiStateFlow(false)
    val busy = mutableBusy

    private val scope = MainScope()

    fun startup(context: Context) {
        // Tracks a startup timeout after 5 seconds; the job is handed to every proxy event
        val job = scope.launch {
            delay(5000)
            EventTracker.trackEvent(EventCatalog.PROXY_STARTUP_TIMEOUT)
        }

        MetaVerseLoader.getHotfixLoader().runAfterInitialized { key, params ->
            Logger2.debug("Received proxy event: key=$key params=$params")
            scope.launch {
                // invokeSuspend is called directly inside a fresh launch, so events run in
                // separate coroutines.
                ProxyEventCoroutine(key, job, this@ProxyStartupInteractor, params).invokeSuspend()
            }
        }

        EventTracker.trackEvent(EventCatalog.PROXY_STARTUP)
        MetaVerseLoader.getHotfixLoader().initialize2(context, true, true, true)
    }
}
