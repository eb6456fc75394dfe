/*
 * Logs a multi-game click event carrying the clicked item's id as "gameid"; the position argument
 * is not used.
 */
package app.home.adapter

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.community.MultiGameListData

object MultiGameClickTracker : Function2<MultiGameListData, Int, Unit> {
    override fun invoke(data: MultiGameListData, position: Int) {
        EventTracker.trackWithPairs(EventCatalog.MULTI_GAME_CLICK, "gameid" to data.id)
    }
}
