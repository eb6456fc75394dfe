/*
 * Sends one analytics event for a top-list item. The item and the time it started showing are
 * passed to invoke. Circle name, circle id and the optional block id come from the fragment.
 * show_time is the elapsed time in milliseconds.
 */
package com.meta.box.ui.community.main

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.community.PrireNixMainResult

/** Reports how long an item of the game circle top list was shown. */
class PrireNixTopListReporter(private val fragment: PrireNixMainFragment) :
    Function2<PrireNixMainResult.TopListData, Long, Unit> {
    override fun invoke(data: PrireNixMainResult.TopListData, startTime: Long) {
        val source = "3"
        val prireNixName = fragment.getPrireNixInfo()?.name.toString()
        val resid = data.resId.toString()

        val eventParams = hashMapOf<String, Any>(
            "source" to source,
            "gamecirclename" to prireNixName,
            "resid" to resid
        )
        // blockid is added only when the navigation argument is non-null. Otherwise the key is
        // left out of the map.
        fragment.args.blockId?.let { eventParams["blockid"] = it }

        // For example, startTime 1000 and a current time of 3500 give a show_time of 2500.
        eventParams["show_time"] = System.currentTimeMillis() - startTime
        eventParams["gamecircleid"] = fragment.getCircleId().toString()

        EventTracker.trackWithMap(EventCatalog.GAME_CIRCLE_TOP_ITEM_SHOW, eventParams)
    }

}
