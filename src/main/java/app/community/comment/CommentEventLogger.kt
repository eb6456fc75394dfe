/*
 * Adds the homepage comment source and circle id to a caller's parameter map and reports it as a
 * page-show event; it can be passed wherever an (info, map) function is expected.
 */
package app.community.comment

import com.meta.box.data.model.community.HomepageCommentFeedInfo
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navbar.NavigationBarUtils
import java.util.HashMap

object CommentEventLogger : (HomepageCommentFeedInfo, HashMap<String, Any>) -> Unit {
    override fun invoke(info: HomepageCommentFeedInfo, map: HashMap<String, Any>) {
        map["from"] = NavigationBarUtils.HOMEPAGE_COMMENT_CODE
        map["gamecircleid"] = info.feedDetail?.prireNixId.toString()
        EventTracker.trackEvent(EventCatalog.SHOW_PAGE, map)
    }
}
