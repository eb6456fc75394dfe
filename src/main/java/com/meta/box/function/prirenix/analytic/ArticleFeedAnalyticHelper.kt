/*
 * Reports rows of a RecyclerView feed as they come into view, handing each newly visible item and
 * a params map to caller-supplied callbacks. The constructor registers the helper as a lifecycle
 * observer and hooks the adapter's onItemAttached, so every attached row leads to onScroll.
 * onScroll walks the visible range only while the helper is active, not paused, and the owner is
 * RESUMED. lastVisibleRange holds the range handled last, so only newly visible positions are
 * reported, and pausing clears it so that resume reports everything on screen again. After release
 * the attach callback can still fire, but onScroll returns at once because isActive is false.
 */
package com.meta.box.function.prirenix.analytic

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingAdapter
import com.google.gson.internal.VisibleRangeHelper
import com.meta.box.function.metaverse.KoinHolder

class ArticleFeedAnalyticHelper<T : Any, VB : ViewBinding>(
    private var lifecycleOwner: LifecycleOwner?,
    private var recyclerView: RecyclerView?,
    private var adapter: BaseBindingAdapter<T, VB>?,
    private val isRepeatable: Boolean = true,
    private var filter: ((item: T, adapterPosition: Int) -> Boolean)? = null,
    private var extraParamsConsumer: ((item: T, outExtraParams: HashMap<String, Any>) -> Unit)? = { _, _ -> },
    private var extraParamsMapper: ((item: T) -> HashMap<String, Any>?)? = { HashMap() }
) : LifecycleObserver {

    private val screenHeight: Int
    private var isPaused = false
    private var isActive = false
    // NO_POSITION is -1, so the reset pair -1..-1 excludes nothing the walk would report.
    private var lastVisibleRange = intArrayOf(RecyclerView.NO_POSITION, RecyclerView.NO_POSITION)
    var layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
    private val firstRange = IntArray(2)
    private val tempRange = IntArray(2)

    init {
        // Throws when the RecyclerView is null and Koin has not been started.
        val context = (recyclerView?.context
            ?: (KoinHolder.koin ?: error("KoinApplication has not been started")).get<Context>())
        screenHeight = context.resources.displayMetrics.heightPixels

        lifecycleOwner?.lifecycle?.addObserver(this)

        adapter?.onItemAttached = { _, position -> onScroll(position) }
        isActive = true
    }

    fun reportExposure(isScroll: Boolean) {
        val layoutManager = layoutManager ?: return
        val range = VisibleRangeHelper.findVisibleItemRange(
            layoutManager, firstRange, tempRange, screenHeight
        ) ?: return

        // A non-scroll call always walks the range. A scroll call does so only when VisibleRangeHelper.isValidVisibleRange accepts
        // the previous range.
        if (!isScroll || VisibleRangeHelper.isValidVisibleRange(lastVisibleRange)) {
            // 存在header的话，在布局层面header也属于recyclerView的adapterPosition,这里需要消减掉header的数量
            val headerCount = if ((adapter?.hasHeaderLayout() == true)) 1 else 0
            // With lastVisibleRange [3, 6], range [5, 9] and a header, positions 7, 8 and 9 are
            // new and map to items 6, 7 and 8.
            for (adapterPosition in range[0]..range[1]) {
                if (adapterPosition < 0) {
                    continue
                }
                // Positions that were already visible last time are not reported again
                if (adapterPosition in lastVisibleRange[0]..lastVisibleRange[1]) {
                    continue
                }
                val fixIndex = adapterPosition - headerCount
                if (fixIndex < 0) {
                    continue
                }
                // A missing adapter or item ends the walk rather than skipping one position.
                val targetAdapter = adapter ?: break
                val item = targetAdapter.getItemOrNull(fixIndex) ?: break

                // A filter returning true ends the walk at that item, so later positions are not
                // reported in this pass.
                if (filter?.invoke(item, fixIndex) == true) {
                    break
                }

                // With the defaults each item gets a new empty map and the consumer does nothing,
                // and a null map skips the consumer.
                val map = extraParamsMapper?.invoke(item)
                if (map != null) {
                    extraParamsConsumer?.invoke(item, map)
                }
            }
        }
        // Stored even when the walk was skipped, so the next scroll compares against this range.
        lastVisibleRange = range
    }

    fun release() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
        recyclerView = null
        layoutManager = null
        adapter = null
        extraParamsMapper = null
        filter = null
        extraParamsConsumer = null
        isActive = false
        lastVisibleRange = intArrayOf(RecyclerView.NO_POSITION, RecyclerView.NO_POSITION)
        isPaused = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (isPaused) {
            isPaused = false
            reportExposure(false)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        isPaused = true
        // Clearing the range makes the report on resume count every visible row as new.
        lastVisibleRange = intArrayOf(RecyclerView.NO_POSITION, RecyclerView.NO_POSITION)
    }

    fun onScroll(position: Int) {
        if (!isActive || isPaused)
            return
        if (lifecycleOwner?.lifecycle?.currentState != Lifecycle.State.RESUMED) {
            return
        }
        reportExposure(true)
    }
}
