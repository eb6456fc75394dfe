/*
 * Reports a content exposure for an exposed game item in two cases, both sending source "13" and
 * category 4823; every other item reports nothing.
 */
package choice

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.net.Uri
import com.meta.box.data.model.choice.ChoiceGameInfo

/**
 * 游戏项曝光时上报内容曝光事件。
 */
object GameExposureReporter : Function2<ChoiceGameInfo?, Int, Unit> {
    override fun invoke(data: ChoiceGameInfo?, position: Int) {
        val router = data?.router.orEmpty()
        val url = Uri.parse(router)
        // Type 64 reports its own contentId without looking at the router.
        if (data != null && data.type == 64) {
            EventTracker.trackWithMap(
                EventCatalog.contentExposure,
                hashMapOf(
                    "source" to "13",
                    "resid" to data.contentId,
                    "show_categoryid" to 4823,
                )
            )
        } else if (data != null && data.type == 2 && "/community/forum/detail" == url.path) {
            // For type 2 the id comes from the resId query parameter, so a forum detail path with
            // resId=55 reports resid "55". A missing or empty resId skips the event.
            val contentId = url.getQueryParameter("resId")
            if (!contentId.isNullOrEmpty()) {
                EventTracker.trackWithMap(
                    EventCatalog.contentExposure, hashMapOf(
                        "source" to "13",
                        "resid" to contentId,
                        "show_categoryid" to 4823,
                    )
                )
            }
        }
    }
}
