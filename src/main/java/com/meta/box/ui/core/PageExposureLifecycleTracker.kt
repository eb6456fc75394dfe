/*
 * Lifecycle observer that reports how long a page is shown. onResume records the time and sends
 * SHOW_PAGE, and onPause sends APP_USAGE_TIME with the elapsed milliseconds, the page name and the
 * plugin version. A shared set holds each observed view, so a view has at most one observer until
 * it is destroyed.
 */
package com.meta.box.ui.core

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import assist.AssistPlugin
import logging.Logger2

/**
 * 用来统计
 */
internal class PageExposureLifecycleTracker(
    private val pageName: String,
    private val pageExposureView: PageExposureView,
) : DefaultLifecycleObserver {

    companion object {
        /**
         * Shared by all instances; a view is in the set while its tracker is attached.
         */
        val exposedTrackers = mutableSetOf<PageExposureView>()
    }

    init {
        // add returns false for a view already present, so a duplicate tracker stays detached and
        // never reports.
        if (exposedTrackers.add(pageExposureView)) {
            pageExposureView.lifecycle.addObserver(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Removing the view lets a later tracker attach to the same view again.
        exposedTrackers.remove(pageExposureView)
    }

    override fun onPause(owner: LifecycleOwner) {
        // A resumeTime of 0 means no onResume was seen, so the duration is 0. For example, a
        // resume at 1000 and a pause at 1500 give 500, and a clock that moved backwards gives 0.
        val duration = if (resumeTime <= 0) {
            Logger2.tag("PageExposureTracker")
                .d("resumeTime(%s) error pageName:%s", resumeTime, pageName)
            0L
        } else {
            (System.currentTimeMillis() - resumeTime).takeIf { it >= 0L } ?: 0.also {
                Logger2.tag("PageExposureTracker")
                    .d("duration(%s) error pageName:%s", System.currentTimeMillis() - resumeTime, pageName)
            }
        }
        Logger2.tag("PageExposureTracker")
            .i("onPause pageName:%s, duration:%s", pageName, duration)
        //插件内埋点
        EventTracker.trackWithMap(
            EventCatalog.APP_USAGE_TIME, mapOf(
                "playtime" to duration,
                "pagename" to pageName,
                "plugin_version_code" to AssistPlugin.getVersionCode(),
                "plugin_version" to AssistPlugin.getVersionName(false)
            )
        )

    }

    /**
     * Wall-clock time of the last onResume in milliseconds; it stays 0 until the first resume.
     */
    private var resumeTime: Long = 0

    override fun onResume(owner: LifecycleOwner) {
        Logger2.tag("PageExposureTracker").i("onResume pageName:%s", pageName)
        resumeTime = System.currentTimeMillis()
        EventTracker.trackEvent(EventCatalog.SHOW_PAGE, "pageName" to pageName)
    }
}
