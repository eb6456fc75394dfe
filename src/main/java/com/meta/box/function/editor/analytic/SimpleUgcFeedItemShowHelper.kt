/*
 * Measures how long UGC feed items stay shown and sends each duration as a UGC_FEED_SHOW_TIME
 * event. recordShow stores, per "id_packageName" key, a start timestamp plus the resId report
 * params. removeAndReport sends and drops one entry. reportAll sends every entry and empties the
 * map. The fragment lifecycle, observed from construction, calls reportAll on pause and, on
 * resume, restamps entries whose showTime is 0 or not a Long.
 */
package com.meta.box.function.editor.analytic

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils

/**
 * 生命周期组件，用于补充 UGC feed流ugc item的曝光时间
 * 可以在onPause的时候一次性上报所有item的曝光时间，也可以在item自己隐藏的时候单独上报
 */
class SimpleUgcFeedItemShowHelper(mFragment: Fragment) : LifecycleObserver {
    /**
     * 等式左边的string是 id_packageName
     */
    val pendingItems = hashMapOf<String, HashMap<String, Any>>()

    init {
        mFragment.lifecycle.addObserver(this)
    }

    fun removeAndReport(dataId: Long, packageName: String?) {
        if (pendingItems.isEmpty()) return

        pendingItems.remove("${dataId}_${packageName}")?.also {
            reportItem(it)
        }
    }

    /**
     * 当item展示的时候调用此方法，记录item的id和展示时间
     */
    fun recordShow(dataId: Long, packageName: String?, resIdBean: ResIdBean) {
        // A key already pending keeps its first timestamp, so repeated show calls do not restart
        // the timer.
        if (pendingItems["${dataId}_${packageName}"] != null) return

        val paramsMap = pendingItems["${dataId}_${packageName}"] ?: HashMap<String, Any>().also {
            pendingItems["${dataId}_${packageName}"] = it
        }

        // 曝光时长
        paramsMap["showTime"] = System.currentTimeMillis()

        //全部resId参数
        paramsMap.putAll(ResIdUtils.buildReportParams(resIdBean, false))
    }

    fun reportAll() {
        if (pendingItems.size <= 0) return

        pendingItems.values.forEach {
            if (it.isNotEmpty()) {
                reportItem(it)
            }
        }

        // Cleared after sending, so items must be recorded again to be timed after a pause.
        pendingItems.clear()
    }

    private fun reportItem(item: HashMap<String, Any>) {
        // showTime 不为空时才上报
        if (item.isEmpty()) return
        val showTime = item["showTime"]

        if (showTime !is Long) return

        if (showTime > 0L) {
            // Replaces the start time with elapsed milliseconds before sending; shown at 1000 and
            // reported at 4500 sends 3500.
            item["showTime"] = System.currentTimeMillis() - showTime
            EventTracker.trackWithMap(EventCatalog.UGC_FEED_SHOW_TIME, item)
            // Zero marks the entry as sent, so a later reportItem on the same map fails the > 0
            // check and sends nothing.
            item["showTime"] = 0L
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (pendingItems.isNotEmpty()) {
            val currentTime = System.currentTimeMillis()
            pendingItems.values.forEach {
                val showTime = it["showTime"] as? Long
                if (showTime == null || showTime == 0L) {
                    it["showTime"] = currentTime
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        reportAll()
    }
}
