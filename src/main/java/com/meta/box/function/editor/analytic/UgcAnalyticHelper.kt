/*
 * Tracks exposure of feed positions in a RecyclerView backed by a MultiTsGameAdapter. Each pass
 * finds the visible range and compares it with exposedRange from the previous pass. Newly visible
 * positions go to callback, with null for the header. New UGC games also get a pending record of
 * resId params and a start time. Positions that left view have their record removed and sent as a
 * UGC_FEED_SHOW_TIME duration. Adapter callbacks drive passes once the header has attached and the
 * page is resumed. Pause sends all pending durations, and destroy unhooks everything.
 */
package com.meta.box.function.editor.analytic

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.gson.internal.VisibleRangeHelper
import com.meta.box.data.model.editor.MultiTsGameResult
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import app.editor.tab.MultiGameResultHandler
import app.editor.tab.MultiTsGameAdapter
import logging.Logger2
import java.util.concurrent.atomic.AtomicBoolean

class UgcAnalyticHelper<VB : ViewBinding>(
    private val spanCount: Int,
    private var lifecycleOwner: LifecycleOwner?,
    private var recyclerView: RecyclerView?,
    private var adapter: MultiTsGameAdapter?,
    callback : MultiGameResultHandler?
) : LifecycleObserver {

    /**
     * Set by onPause and cleared only in onResume; while set, reportIfResumed does nothing.
     */
    private val paused = AtomicBoolean(false)
    /**
     * Stays false until the adapter's header callback fires, so no pass runs before then.
     */
    val attached = AtomicBoolean(false)


    private var callback: ((MultiTsGameResult?) -> Unit)? = callback

    val pendingItems = hashMapOf<String, HashMap<String, Any>>()
    var layoutManager: LinearLayoutManager? = null

    val scratchA = IntArray(2)
    val scratchB = IntArray(2)

    /** 上一次上报时的可见区间 [visibleStart, visibleEnd]，-1 表示未曾上报过 */
    var exposedRange: IntArray = intArrayOf(-1, -1)

    init {
        // A layout manager that is not a LinearLayoutManager leaves this null, and reportExposure
        // then returns at once.
        layoutManager = recyclerView?.layoutManager as? LinearLayoutManager?

        lifecycleOwner?.lifecycle?.addObserver(this)
        adapter?.headerCallback = {
            attached.set(true)
            reportIfResumed()
        }
        adapter?.onItemAttached = { _, _ ->
            reportIfResumed()
        }
    }


    /**
     * 上报推荐游戏的曝光
     */
    private fun reportExposure(isFromPause: Boolean) {

        // 1) 取当前可见区间（带缓存版，复用 scratchA/scratchB）
        val visibleRange =
            VisibleRangeHelper.findVisibleItemRange(layoutManager ?: return, scratchA, scratchB, spanCount) ?: return

        // On this path, if VisibleRangeHelper.isValidVisibleRange(exposedRange) is false, the current range is stored as the
        // baseline and nothing is reported.
        if (isFromPause && !VisibleRangeHelper.isValidVisibleRange(exposedRange)) {
            exposedRange = visibleRange
            return
        }

        // A header takes adapter position 0, so data index is position minus this; with a header,
        // position 3 is item 2 and is reported as param1 3.
        val headerViewCount =  if (adapter?.hasHeaderLayout() == true) 1 else 0

        for (i in visibleRange[0]..visibleRange[1]) {
            if (i < 0) continue
            // 增量上报：
            // - 若 i 是新出现的项（之前未可见） -> 首次曝光，上报
            // - 若 i 已经在 exposedRange 内（之前已上报） -> 本次重复曝光，不上报
            val wasExposed = exposedRange[0] <= i && i <= exposedRange[1]

            if (wasExposed) continue

            if (i < headerViewCount) {
                callback?.invoke(null)
                continue
            }

            // Stops at the first position with no data item, ending the pass over new positions.
            val item = (adapter ?: break).getItemOrNull(i - headerViewCount) ?: break

            callback?.invoke(item)

            val ugcInfo = item.ugcInfo

            if (item.isUgcGame && ugcInfo != null) {
                val key = "${ugcInfo.id}_${ugcInfo.packageName}"
                // An existing record keeps its start time, so re-entering view does not reset the
                // timer.
                if (pendingItems[key] == null) {
                    val feedParams = hashMapOf<String, Any>()
                    val resId = ResIdBean()
                        .setCategoryID(7002)
                        .setGameId(ugcInfo.id.toString())
                        .setParam1(i - headerViewCount + 1)  // 用户看到的位置
                        .setTsType(ResIdBean.TS_TYPE_UCG)   // TS来源为UCG
                        .setReqId(ugcInfo.reqId ?: "")

                    val pkg = ugcInfo.packageName .orEmpty()

                    feedParams.putAll(ResIdUtils.buildReportParams(resId, false))
                    feedParams["packagename"] = pkg
                    feedParams["showTime"] = System.currentTimeMillis()

                    Logger2.tree.info("checkcheck_rec, 展示：${ugcInfo.ugcGameName}，${i - headerViewCount}")

                    pendingItems[key] = feedParams
                }
            }

        }

        val headerViewCount1 =  if (adapter?.hasHeaderLayout() == true) 1 else 0
        // Positions visible last pass but not now are treated as hidden; previous 0..5 and current
        // 3..8 send records for 0, 1 and 2. With exposedRange at -1..-1 the only index is -1,
        // which fails the header check and sends nothing.
        for (i in exposedRange[0]..exposedRange[1]) {
            val notInVisibleRange = i !in visibleRange[0]..visibleRange[1]
            if (notInVisibleRange && i >= headerViewCount1) {
                val item = adapter?.getItemOrNull(i - headerViewCount1) ?: break
                val ugcInfo = item.ugcInfo

                if (item.isUgcGame && ugcInfo != null) {
                    Logger2.tree.debug("checkcheck_rec item隐藏：${ugcInfo.ugcGameName} send feed")
                    if (!pendingItems.isEmpty()) {
                        val key = "${ugcInfo.id}_${ugcInfo.packageName}"

                        pendingItems.remove(key)?.also {
                            reportItem(it)
                        }
                    }
                }
            }
        }
        // Becomes the baseline that the next pass diffs against.
        exposedRange = visibleRange
    }

    fun reportIfResumed() {
        if (!attached.get() || paused.get()) return
        if (lifecycleOwner?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
            // Passes true, so the first pass with no valid exposedRange only stores a baseline.
            reportExposure(true)
        }
    }

    fun reportAll() {

        Logger2.tree.info("checkcheck_rec, 发送集合中所有埋点，集合数${pendingItems.size}")

        if (pendingItems.size <= 0) return

        // Entries are not removed here; reportItem zeroes their showTime so onResume can restart
        // them.
        pendingItems.values.forEach {
            if (it.isNotEmpty()) {
                reportItem(it)
            }
        }
    }

    private fun reportItem(item: HashMap<String, Any>) {
        // showTime 不为空时才上报
        if (item.isEmpty()) return
        val showTime = item["showTime"]

        if (showTime !is Long) return

        if (showTime > 0L) {
            item["showTime"] = System.currentTimeMillis() - showTime
            EventTracker.trackWithMap(EventCatalog.UGC_FEED_SHOW_TIME, item)
        }
        // Zeroed even when nothing was sent, which onResume treats as needing a new start time.
        item["showTime"] = 0L
    }

    /**
     * Stops observing the page and drops the references taken in init, so the helper no longer
     * holds the destroyed view.
     */
    fun destroy() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        adapter?.headerCallback = null
        adapter?.onItemAttached = null
        lifecycleOwner = null
        recyclerView = null
        adapter = null
        layoutManager = null
        callback = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Blocks reportIfResumed until onResume clears the flag.
        paused.set(true)
        // 重置 exposedRange，下一次 report 会把当前可见项整体作为新区间补一遍上报
        exposedRange = intArrayOf(-1, -1)

        reportAll()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The compareAndSet makes only a resume that follows this helper's own pause run a pass;
        // passing false skips the baseline branch, so with exposedRange reset every visible item
        // counts as new.
        if (paused.compareAndSet(true, false)) {
            reportExposure(false)
        }
        // Restarts timing from the resume moment for entries zeroed at pause, so paused time is
        // not counted.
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
}
