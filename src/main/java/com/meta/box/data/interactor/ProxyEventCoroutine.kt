/*
 * Turns an action string from the proxy service into analytics events and updates to the startup
 * interactor's ready and busy flows. Each branch compares the action against a name from the
 * hotfix loader, and an action that matches none does nothing. Connect cancels the job if it is
 * live and marks ready. Error clears ready and busy and resets the editor game load status. Busy
 * sets busy, and idle, monitor and exit only track events.
 */
package com.meta.box.data.interactor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.lifecycle5.MetaVerseLoader
import app.util4.CommonUtils
import com.meta.box.function.editor.EditorGameInteractHelper
import kotlinx.coroutines.Job

class ProxyEventCoroutine(
    private val action: String,
    private val scope: Job,
    private val stateFlows: ProxyStartupInteractor,
    private val params: List<Any?>?
) {
    suspend fun invokeSuspend() {
        when (action) {
            MetaVerseLoader.getHotfixLoader().connectAction() -> {
                // The job is cancelled only while it is active and not yet cancelled, but ready is
                // reported either way.
                if (scope.isActive && !scope.isCancelled) {
                    CommonUtils.cancelJob(scope, "Received proxy service connect event")
                }
                EventTracker.trackEvent(EventCatalog.PROXY_CONNECT)
                stateFlows.mutableReady.emit(true)
            }

            MetaVerseLoader.getHotfixLoader().errorAction() -> {
                // A null params list or a missing first entry falls back to an empty string, so
                // the event map never holds null.
                val errorMsg: Any = params?.getOrNull(0) ?: ""
                EventTracker.trackWithMap(EventCatalog.PROXY_ERROR, mapOf("message" to errorMsg))
                EditorGameInteractHelper.resetLoadStatus()
                stateFlows.mutableReady.emit(false)
                stateFlows.mutableBusy.emit(false)
            }

            MetaVerseLoader.getHotfixLoader().busyAction() -> {
                EventTracker.trackEvent(EventCatalog.PROXY_BUSY)
                stateFlows.mutableBusy.emit(true)
            }

            MetaVerseLoader.getHotfixLoader().idleAction() -> {
                EventTracker.trackEvent(EventCatalog.PROXY_IDLE)
            }

            MetaVerseLoader.getHotfixLoader().monitorAction() -> {
                val monitorId: Any = params?.getOrNull(0) ?: ""
                val actionName: Any = params?.getOrNull(1) ?: ""
                EventTracker.trackWithMap(
                    EventCatalog.PROXY_MONITOR,
                    mapOf("monitorId" to monitorId, "actionName" to actionName)
                )
            }

            MetaVerseLoader.getHotfixLoader().exitAction() -> {
                EventTracker.trackEvent(EventCatalog.PROXY_EXIT)
            }
        }
    }
}
