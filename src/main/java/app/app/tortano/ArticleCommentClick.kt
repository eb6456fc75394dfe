package app.tortano

import android.view.View
import com.meta.box.data.model.community.CircleArticleFeedInfo
import z3.h_2

/**
 * Handles a comment tap the same way as the comment target in ArticleFeedItemClick.
 */
internal class ArticleCommentClick(
    private val fragment: BaseTortaNoFragment,
) : (h_2<*, *>, View, Int) -> Unit {
    override fun invoke(adapter: h_2<*, *>, view: View, position: Int) {
        val feedInfo = adapter.getItem(position) as CircleArticleFeedInfo
        val resId = feedInfo.resId
        // Items with no resId report nothing.
        if (resId.isNullOrEmpty()) return
        fragment.reportArticleClick(
            feedId = resId,
            circleId = feedInfo.prireNixId.toString(),
            circleName = feedInfo.prireNixName ?: ""
        )
    }
}
