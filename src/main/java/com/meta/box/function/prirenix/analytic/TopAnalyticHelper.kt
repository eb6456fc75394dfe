/*
 * Tracks which top-list items of a game circle are on screen and sends a show event for each.
 * Constructor arguments are copied into nullable fields so that release can drop them. init hooks
 * the app bar offset listener and the lifecycle observer, and replaces the adapter's
 * onItemAttached with a no-op. onResume finds the visible range and reports every position in it,
 * while reportExposure with isScroll true skips positions inside exposedRange. Each event carries
 * source "3", the resource id, the circle id, the navigation from code and, when non-empty, the
 * circle name.
 */
package com.meta.box.function.prirenix.analytic

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.internal.VisibleRangeHelper
import com.meta.box.data.model.community.PrireNixMainResult
import app.navbar.NavigationBarUtils
import app.prirenix.main.TopArticleAdapter
import analytics.circle.AppBarOffsetListener

/**
 * Sends a show event for each visible top-list item of a game circle: on resume, and while the
 * app bar is collapsed (AppBarOffsetListener, kind 0).
 */
class TopAnalyticHelper(
    private val prireNixId: String?,
    val viewportHeight: Int,
    lm: RecyclerView.LayoutManager?,
    appBar: AppBarLayout,
    topAdapter: TopArticleAdapter,
    lifecycleOwner: LifecycleOwner?,
    circleNameProvider: (() -> String)?,
    firstIndexProvider: (() -> Int)?,
    lastIndexProvider: (() -> Int)?
) : LifecycleObserver {

    var layoutManager = lm as? LinearLayoutManager
    private var appBarLayout: AppBarLayout? = appBar
    var adapter: TopArticleAdapter? = topAdapter
    private var lifecycleOwner: LifecycleOwner? = lifecycleOwner
    private var circleNameFn: (() -> String)? = circleNameProvider
    var firstIndexFn: (() -> Int)? = firstIndexProvider
    var lastIndexFn: (() -> Int)? = lastIndexProvider
    /**
     * Held in a field so that release removes the same instance init added.
     */
    private val offsetListener = AppBarOffsetListener(this, 0)

    var exposedRange = intArrayOf(RecyclerView.NO_POSITION, RecyclerView.NO_POSITION)
    val tempRange = IntArray(2)

    fun reportExposure(range: IntArray, isScroll: Boolean) {
        // With range [0, 2], isScroll true and exposedRange [1, 1], positions 0 and 2 are
        // reported.
        for (position in range[0]..range[1]) {
            if (position < 0)
                continue
            if (isScroll && position in exposedRange[0]..exposedRange[1]) {
                continue
            }
            // A null adapter or an item that is not TopListData ends the loop.
            val item = adapter?.getItem(position) as? PrireNixMainResult.TopListData ?: break
            reportResourceShow(item.resId.toString(), prireNixId)
        }
    }

    private fun reportResourceShow(resId: String, prireNixId: String?) {
        val circleName = circleNameFn?.invoke().orEmpty()
        val params = hashMapOf<String, Any>(
            "source" to "3",
            "resid" to resId
        )
        // An empty or missing circle name leaves the key out, and a null circle id is sent as an
        // empty string.
        if (circleName.isNotEmpty()) {
            params["gamecirclename"] = circleName
        }
        params["from"] = NavigationBarUtils.fromCode
        params["gamecircleid"] = prireNixId.orEmpty()
        EventTracker.trackWithMap(EventCatalog.GAME_CIRCLE_TOP_ITEM_SHOW, params)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val layoutManager = layoutManager ?: return
        // Without a provider the upper bound passed is 0.
        val lastIndex = lastIndexFn?.invoke() ?: 0

        val range = VisibleRangeHelper.findVisibleItemRange(
            layoutManager, tempRange, intArrayOf(0, lastIndex), viewportHeight
        ) ?: return
        reportExposure(range, false)
    }

    /**
     * Detaches from the app bar and the lifecycle and drops every reference, so the helper holds
     * no view once the page's view is destroyed.
     */
    fun release() {
        appBarLayout?.removeOnOffsetChangedListener(offsetListener)
        appBarLayout = null
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
        layoutManager = null
        adapter = null
        circleNameFn = null
        firstIndexFn = null
        lastIndexFn = null
    }

    init {
        appBar.addOnOffsetChangedListener(offsetListener)

        adapter?.onItemAttached = { _, _ -> }
        // All fields are set before this call, so an ON_RESUME replayed at once to an observer
        // added to an already resumed owner finds them ready.
        lifecycleOwner?.lifecycle?.addObserver(this)
    }
}
