/*
 * Exposure callback for multi-game items: it logs the show event with the item id as gameid and
 * ignores position.
 */
package ui.recommend

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.community.MultiGameListData

object ItemExposureLogger : Function2<MultiGameListData, Int, Unit> {

    override fun invoke(item: MultiGameListData, p2: Int) {
        EventTracker.trackWithPairs(EventCatalog.MULTI_GAME_ITEM_SHOW,
            Pair("gameid", item.id)
        )
    }
}
