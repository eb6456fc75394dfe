/*
 * Reports an exposure event for a circle article shown in the subscribe detail adapter. It sends
 * the game id and the article's resource id, and it does not navigate anywhere.
 */
package app.detail.callbacks

import subscribedetail.GameSubscribeDetailAdapter

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.community.CircleArticleFeedInfo

class CircleArticleExposureHandler(
    private val owner: GameSubscribeDetailAdapter
) : Function2<CircleArticleFeedInfo, Int, Unit> {

    /**
     * The position argument is required by the callback shape but is not used.
     */
    override fun invoke(article: CircleArticleFeedInfo, position: Int) {
        val gameId = owner.gameId
        val resId = article.resId
        // The map holds non-null Any values, so a missing resId is sent as an empty string.
        val parameters = hashMapOf<String, Any>("gameid" to gameId, "resid" to (resId ?: ""))
        val event = EventCatalog.appointmentDetailVideoShow
        EventTracker.trackWithMap(event, parameters)
    }
}
