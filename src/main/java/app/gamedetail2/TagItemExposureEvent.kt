/*
 * Logs an exposure event for each shown tag game item, with the current game's id, the item's id
 * and the fragment's pendingCount.
 */
package app.gamedetail2

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.gametag.TagGameItem
import com.meta.box.ui.detail.origin.GameDetailFragment

class TagItemExposureEvent(
    private val detailFragment: GameDetailFragment
) : Function2<TagGameItem, Int, Unit> {

    override fun invoke(item: TagGameItem, position: Int) {
        // A null item id is reported as 0; the position argument is unused.
        EventTracker.trackWithMap(
            EventCatalog.TAG_ITEM_EXPOSURE,
            mapOf(
                "gid" to detailFragment.currentGameInfo().id,
                "gameid" to (item.id ?: 0L),
                "count" to detailFragment.pendingCount
            )
        )
    }
}
