/*
 * Stateless listener that logs a show event for a hot circle card, using the circle name or an
 * empty string when it is missing; the position is unused.
 */
package home.community

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.choice.ChoiceCommunityItemInfo

object CircleItemTrack : (ChoiceCommunityItemInfo, Int) -> Unit {
    override fun invoke(info: ChoiceCommunityItemInfo, position: Int) {
        EventTracker.trackEvent(
            EventCatalog.HOT_CIRCLE_ITEM_SHOW,
            "source" to "\u793e\u533a\u9875",
            "circlename" to info.circleDetail?.name.orEmpty()
        )
    }
}
