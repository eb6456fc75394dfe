/*
 * Adds the source code and circle id to the caller's params map, which it changes in place, and
 * sends that map as a circle report event.
 */
package app.tortano

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.community.CircleArticleFeedInfo
import app.navbar.NavigationBarUtils

internal object CircleReportEvent : (CircleArticleFeedInfo, HashMap<String, Any?>) -> Unit {
    override fun invoke(
        circleArticleFeedInfo: CircleArticleFeedInfo,
        params: HashMap<String, Any?>
    ) {
        params["from"] = NavigationBarUtils.fromCode
        // A null prireNixId is sent as an empty string.
        params["gamecircleid"] = circleArticleFeedInfo.prireNixId ?: ""
        EventTracker.trackWithMap(EventCatalog.CIRCLE_REPORT_EVENT, params)
    }
}
