/*
 * Logs how long an article stayed on screen by adding the elapsed time to the fragment's analytic
 * params before sending the event.
 */
package app.tortano

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.community.CircleArticleFeedInfo

internal class ArticleShowTimeReporter(
    private val fragment: BaseTortaNoFragment
) : (CircleArticleFeedInfo, Long) -> Unit {
    override fun invoke(feedInfo: CircleArticleFeedInfo, showStartTime: Long) {
        val params = fragment.buildAnalyticParams(
            prireNixName = feedInfo.prireNixName.toString(),
            resId = feedInfo.resId.toString(),
            prireNixId = feedInfo.prireNixId
        )

        // The elapsed time is in milliseconds. For example, a start of 1000 read at 4500 gives
        // 3500.
        params["show_time"] = System.currentTimeMillis() - showStartTime
        EventTracker.trackWithMap(EventCatalog.ARTICLE_SHOW_TIME, params)
    }
}
