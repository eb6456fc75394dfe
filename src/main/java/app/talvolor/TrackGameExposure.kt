/*
 * Sends a game exposure event with fixed source and category values and the item's contentId, for
 * items of type 64 only.
 */
package app.talvolor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.choice.ChoiceGameInfo

object TrackGameExposure : (ChoiceGameInfo, Int) -> Unit {

    override fun invoke(gameInfo: ChoiceGameInfo, p1: Int) {
        // Items of every other type send nothing.
        if (gameInfo.type == 64) {
            val params = hashMapOf<String, Any?>().apply {
                put("source", "13")
                put("resid", gameInfo.contentId)
                put("show_categoryid", 4823)
            }

            EventTracker.trackWithMap(EventCatalog.GAME_EXPOSURE, params)
        }
    }
}
