/*
 * Reports an exposure event for one homepage comment feed item. It sends the item's game circle
 * name, resource id and circle id, a fixed source of "6", and how long the item was shown.
 */
package app.community.comment

import com.meta.box.data.model.community.HomepageCommentFeedInfo
import app.analytics.EventCatalog
import app.analytics.EventTracker

class CommentExposureReporter(
    val reporter: HomepageArticleFragment
) : Function2<HomepageCommentFeedInfo, Long, Unit> {
    override fun invoke(
        item: HomepageCommentFeedInfo,
        startTime: Long
    ) {
        val params = hashMapOf<String, Any>(
            "source" to "6",
            "gamecirclename" to item.feedDetail?.prireNixName.toString(),
            "resid" to item.feedDetail?.resId.toString(),
            "gamecircleid" to item.feedDetail?.prireNixId.toString()
        )
        // Shown duration in milliseconds: a startTime of 1000 with the clock at 4500 gives 3500.
        params["show_time"] = System.currentTimeMillis() - startTime
        EventTracker
            .trackWithMap(EventCatalog.HOMEPAGE_COMMENT_FEED_SHOW, params)
    }
}
