/*
 * Reports the exposure of a played-game item. The parameters hold the package name under two keys
 * plus the report params built from the observer's res-id data for the item and position. Both the
 * icon-show event and the feed-item-show event are sent.
 */
package app.home

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.MyPlayedGame
import com.meta.box.function.analytics.observer.HomeAnalyticsObserver
import com.meta.box.function.analytics.resid.ResIdUtils

class PlayedGameExposureHandler(
    private val fragment: HomeFragment
) : Function2<MyPlayedGame, Int, Unit> {

    override fun invoke(item: MyPlayedGame, position: Int) {
        val observer = fragment.analyticsObserver

        // Without an analytics observer on the fragment, no event is sent.
        observer?.let {
            val map = hashMapOf<String, Any?>(
                "packageName" to "${item.packageName}",
                "gpackagename" to "${item.packageName}",
            ).apply {
                putAll(ResIdUtils.buildReportParams(it.getResIdBean(item, position), false))
            }

            // withoutServExtras is called in the observer's scope. Both events get the same
            // filtered copy of the one map.
            EventTracker.trackWithMap(EventCatalog.ICON_SHOW, with(it) { map.withoutServExtras() })

            EventTracker.trackWithMap(EventCatalog.FEED_ITEM_SHOW, with(it) { map.withoutServExtras() })
        }
    }
}
