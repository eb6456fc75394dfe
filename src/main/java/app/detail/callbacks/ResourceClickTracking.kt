package app.detail.callbacks

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.reflect.FileHasher

/**
 * Tracks a click on a resource of the subscribe detail page, as [SubscribeCardClickHandler] does
 * for posts: type 1 is a resource link (sent with its sort number), 2 an article (sent with its
 * res id). A null sort number or res id is left out, so the map never holds null.
 */
fun FileHasher.trackResourceClick(gameId: Long, type: Int, sortNum: Long? = null, resId: String? = null) {
    val parameters = hashMapOf<String, Any>("gameid" to gameId, "type" to type)
    if (sortNum != null) {
        parameters["sortnum"] = sortNum
    }
    if (resId != null) {
        parameters["resid"] = resId
    }
    EventTracker.trackWithMap(EventCatalog.appointmentDetailPostClick, parameters)
}
