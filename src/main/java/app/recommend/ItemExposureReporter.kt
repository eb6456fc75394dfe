/*
 * Sends a RECOMMEND_ITEM_EXPOSURE event with source 10 and category 4820 for style 1 items; items
 * of any other style produce no event.
 */
package app.recommend

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.recommend.RecommendGameInfo

/*
 * 推荐item曝光
 * */
object ItemExposureReporter : (RecommendGameInfo, Int) -> Unit {

    override fun invoke(item: RecommendGameInfo, position: Int) {
        when (item.style) {
            1 -> {
                // Items with a null post or postId are skipped, so resid is never the text null.
                item.post?.postId?.let {
                    EventTracker.trackWithMap(EventCatalog.RECOMMEND_ITEM_EXPOSURE, hashMapOf(
                        "source" to "10",
                        "resid" to item.post?.postId.toString(),
                        "show_categoryid" to 4820)
                    )
                }
            }
        }
    }
}
