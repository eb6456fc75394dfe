/*
 * Sends a post item show event for a list item. Items with a style other than 1, or with no post
 * id, send nothing.
 */
package floatingball.exit.games

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.recommend.RecommendGameInfo

/**
 * 帖子展示追踪器
 *
 * 处理 style=1（帖子样式）的列表项展示上报
 */
internal object PostShowTracker : (RecommendGameInfo, Int) -> Unit {
    override fun invoke(recommendGameInfo: RecommendGameInfo, index: Int) {
        // Both checks must pass. The post id is sent as text under "resid", together with the
        // fixed source and category values.
        if (recommendGameInfo.style == 1 && recommendGameInfo.post?.postId != null) {
            EventTracker.trackWithMap(
                EventCatalog.POST_ITEM_SHOW,
                hashMapOf(
                    "source" to "14",
                    "resid" to recommendGameInfo.post?.postId.toString(),
                    "show_categoryid" to 9001
                )
            )
        }
    }
}
