/*
 * Registers itself on the owner's lifecycle when constructed and turns lifecycle events into page
 * analytics events for the page named by pageName. ON_CREATE, ON_STOP and ON_DESTROY send a
 * generic lifecycle event, ON_RESUME sends a page-show event, and ON_PAUSE sends the time spent on
 * the page together with the assist plugin's version. resumeTime is the only state, written on
 * resume and read on the following pause.
 */
package com.meta.box.function.analytics.observer

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import assist.AssistPlugin

class LifecycleObserver(owner: LifecycleOwner, private val pageName: String) : LifecycleEventObserver {

    /**
     * Holds the wall-clock time of the latest ON_RESUME, so each ON_PAUSE measures only the most
     * recent resumed stretch.
     */
    private var resumeTime = 0L

    init {
        // Adding the observer in init means no separate registration call is needed, and androidx
        // Lifecycle replays events up to the owner's current state to a newly added observer.
        owner.lifecycle.addObserver(this)
    }

    /**
     * Kotlin's toString on a null value yields "null", so the lifecycle field is never absent.
     */
    private fun reportEvent(event: String?) {
        EventTracker.trackWithMap(
            EventCatalog.PAGE_LIFECYCLE,
            mapOf(
                "pagename" to pageName,
                "lifecycle" to event.toString()
            )
        )
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                reportEvent(event.name)
            }
            Lifecycle.Event.ON_RESUME -> {
                resumeTime = System.currentTimeMillis()
                EventTracker.trackWithMap(EventCatalog.SHOW_PAGE, mapOf("pageName" to pageName))
            }
            Lifecycle.Event.ON_PAUSE -> {
                // For example, a resume at 10000 ms and a pause at 12500 ms give a stayTime of
                // 2500 ms.
                val stayTime = System.currentTimeMillis() - resumeTime
                EventTracker.trackWithMap(
                    EventCatalog.APP_USAGE_TIME,
                    mapOf(
                        "playtime" to stayTime,
                        "pagename" to pageName,
                        "plugin_version_code" to AssistPlugin.getVersionCode(false),
                        "plugin_version" to AssistPlugin.getVersionName(false)
                    )
                )
            }
            Lifecycle.Event.ON_STOP -> {
                reportEvent(event.name)
            }
            Lifecycle.Event.ON_DESTROY -> {
                reportEvent(event.name)
            }
            else -> {
            }
        }
    }
}
