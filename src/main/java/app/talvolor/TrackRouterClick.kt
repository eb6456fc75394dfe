/*
 * Sends a game exposure event for an item. Type 64 items report their contentId. Type 2 items
 * whose router points at the forum detail path report that link's resId instead.
 */
package app.talvolor

import android.net.Uri
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.choice.ChoiceGameInfo

object TrackRouterClick : (ChoiceGameInfo, Int) -> Unit {

    override fun invoke(gameInfo: ChoiceGameInfo, p1: Int) {
        // A null router parses as an empty Uri, whose path cannot match the forum path below.
        val router = Uri.parse(gameInfo.router ?: "")

        if (gameInfo.type == 64) {
            val params = hashMapOf<String, Any?>().apply {
                put("source", "13")
                put("resid", gameInfo.contentId)
                put("show_categoryid", 4823)
            }

            EventTracker.trackWithMap(EventCatalog.GAME_EXPOSURE, params)
        } else if (gameInfo.type == 2 && "/community/forum/detail" == router.path) {
            val queryId = router.getQueryParameter("resId") ?: ""
            if (queryId.isNotEmpty()) {
                val params = hashMapOf<String, Any?>().apply {
                    put("source", "13")
                    put("resid", queryId)
                    put("show_categoryid", 4823)
                }

                EventTracker.trackWithMap(EventCatalog.GAME_EXPOSURE, params)
            }
        }
    }
}
