/*
 * Exposure callback that sends a collection-game exposure event with the game id and the
 * collection id fixed at construction; position is not used.
 */
package app.home.adapter

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.MixGamesCover

class GameExposureReportAction(
    val collectionId: Long,
) : (MixGamesCover.Game, Int) -> Unit {
    override fun invoke(item: MixGamesCover.Game, position: Int) {
        EventTracker.trackWithPairs(
             EventCatalog.collectionGameExpose,
            "gameid" to item.gameId,
            "collection_id" to collectionId
        )
    }
}
