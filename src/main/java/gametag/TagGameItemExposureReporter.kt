/*
 * Tracks an exposure event for each shown tag game item, sending 0 as gameid when the item has no
 * id.
 */
package gametag

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.gametag.TagGameItem

object TagGameItemExposureReporter : (TagGameItem, Int) -> Unit {

    override fun invoke(item: TagGameItem, position: Int) {
        EventTracker.trackWithMap(
            EventCatalog.TAG_GAME_ITEM_EXPOSURE,
            mapOf(Pair("gameid", item.id ?: 0L))
        )
    }
}
