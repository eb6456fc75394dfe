/*
 * Reports each RecyclerView item the first time it comes into view, passing its data position and
 * item to itemShowListener. Scroll events, the lifecycle observer and the adapter's attach
 * callbacks all lead to reportVisibleRange. Shared state is lastReportedRange, the inclusive range
 * seen on the last pass, whose positions are skipped next time, plus two flags that gate
 * reportIfResumed. Tracking starts at the end of init, and reset detaches every listener and drops
 * every reference.
 */
package com.meta.box.ui.editor.published

import app.ui.base.BaseBindingAdapter
import app.ui.base.BaseMultipleAdapter
import app.editor.published.AnalyticsLifecycleObserver
import app.editor.published.ScrollPostAction
import app.editor.published.ViewPositionAction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class BaseDifferAnalyticHelper<T>(
    private val limit: Int,
    observeLifecycle: Boolean,
    private var lifecycleOwner: LifecycleOwner?,
    private var recyclerView: RecyclerView?,
    private var adapter: BaseQuickAdapter<T, *>?,
    private var itemShowListener: ((Int, T) -> Unit)?) : LifecycleObserver {

    private var gridLayoutManager: GridLayoutManager? = null

    val layoutManager: GridLayoutManager? get() = gridLayoutManager

    /**
     * Inclusive start and end adapter positions of the last pass; [-1, -1] means nothing is held.
     */
    var lastReportedRange = intArrayOf(-1, -1)

    /**
     * While true, reportIfResumed does nothing; reportWhenPaused sets it and reset clears it.
     */
    val isReporting = AtomicBoolean(false)

    /**
     * True from the end of init until reset.
     */
    private val isTracking = AtomicBoolean(false)

    /**
     * Reused buffers passed to findVisibleItemRange so a scroll pass allocates no new arrays;
     * screenLocation is filled by getLocationOnScreen.
     */
    private val rangeBuffer = IntArray(2)

    private val screenLocation = IntArray(2)

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            reportIfResumed()
        }
    }



    fun reportVisibleRange(onlyReportNotExposed: Boolean) {
        val layoutManager = gridLayoutManager ?: return
        recyclerView?.getLocationOnScreen(screenLocation)
        val visibleRange = com.google.gson.internal.VisibleRangeHelper.findVisibleItemRange(layoutManager, rangeBuffer, screenLocation, limit) ?: return
        // The range is always stored below, even when no item gets reported
        if (!onlyReportNotExposed || com.google.gson.internal.VisibleRangeHelper.isValidVisibleRange(lastReportedRange)) {
            val left = visibleRange[0]
            val right = visibleRange[1]
            for (position in left..right) {
                if (position < 0) continue
                Timber.d("checkcheck_analytic reportRangeTopPosition $position, ${lastReportedRange} ${visibleRange}")
                // Skips positions already seen, e.g. last [0, 5] and visible [3, 8] report only 6,
                // 7 and 8.
                if (position in lastReportedRange[0]..lastReportedRange[1])
                    continue

                // When adapter.hasHeaderLayout() is true, adapter positions run one ahead of data positions, so
                // one is subtracted.
                val dataPosition = position - if (adapter?.hasHeaderLayout() == true) {
                    1
                } else 0
                // A null adapter counts as zero items, so every position is skipped.
                if (dataPosition < 0 || dataPosition >= adapter?.itemCount ?: 0) {
                    continue
                }

                // A missing item ends the pass, leaving later positions unreported for this range.
                val item = adapter?.getItemOrNull(dataPosition) ?: break
                itemShowListener?.invoke(dataPosition, item)
            }
        }
        lastReportedRange = visibleRange
    }



    /** Reports what is on screen now that was not reported yet, e.g. when its tab is selected. */
    fun checkVisibleItems() {
        reportVisibleRange(true)
    }

    /** Marks the list hidden and forgets the reported range, as AnalyticsLifecycleObserver does on pause. */
    fun reportWhenPaused() {
        isReporting.set(true)
        lastReportedRange = intArrayOf(-1, -1)
    }

    fun reportIfResumed() {
        // Reports only while tracking, not paused, and with the owner RESUMED.
        if (!isTracking.get() || isReporting.get()) return

        if (lifecycleOwner?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
            reportVisibleRange(true)
        }
    }

    private val lifecycleObserver by lazy {
        AnalyticsLifecycleObserver(this)
    }

    init {
        if (observeLifecycle) {
            lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
        }
        // Read once here, so a layout manager that is set later or is not a GridLayoutManager
        // makes every report pass return at once.
        gridLayoutManager = recyclerView?.layoutManager as? GridLayoutManager
        lifecycleOwner?.lifecycle?.addObserver(this)
        recyclerView?.addOnScrollListener(scrollListener)
        isTracking.set(true)
        // Adapters other than these two, and a null adapter, throw, by which time the observers
        // and scroll listener above are already registered.
        when (adapter) {
            is BaseBindingAdapter<*, *> -> {
                (adapter as? BaseBindingAdapter<T, *>)?.onItemAttached = ScrollPostAction(this)
            }
            is BaseMultipleAdapter<*, *> -> {
                (adapter as? BaseMultipleAdapter<T, *>)?.itemAttachListener = ViewPositionAction(this)
            }
            else -> throw IllegalArgumentException("not support using adapter named ${adapter?.let { it::class }}")
        }
    }

    fun reset() {
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        recyclerView?.removeOnScrollListener(scrollListener)
        lifecycleOwner?.lifecycle?.removeObserver(this)

        lifecycleOwner = null
        recyclerView = null
        gridLayoutManager = null
        adapter = null
        itemShowListener = null

        isTracking.set(false)
        lastReportedRange  = intArrayOf(-1, -1)
        isReporting.set(false)
    }
}
