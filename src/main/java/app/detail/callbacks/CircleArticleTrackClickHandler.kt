/*
 * Handles a tracked tap on a circle article. It sends a click event with the game id and resource
 * id, then opens the article through the adapter's action callback.
 */
package app.detail.callbacks

import subscribedetail.GameSubscribeDetailAdapter

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.community.CircleArticleFeedInfo

class CircleArticleTrackClickHandler(
    private val owner: GameSubscribeDetailAdapter
) : Function1<CircleArticleFeedInfo, Unit> {

    override fun invoke(article: CircleArticleFeedInfo) {
        val gameId = owner.gameId
        val resId = article.resId
        // A null resId is reported as an empty string, matching the exposure handler's parameters.
        val parameters = hashMapOf<String, Any>("gameid" to gameId, "resid" to (resId ?: ""))
        val event = EventCatalog.appointmentDetailVideoClick
        EventTracker.trackWithMap(event, parameters)

        // Tracking always happens first; if actionCallback is null, only the event is sent.
        owner.actionCallback?.goArticleDetail(article)
    }
}
