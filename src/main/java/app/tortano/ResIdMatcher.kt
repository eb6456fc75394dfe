/*
 * Matches a feed item to an operation result by equal resId. Two null resIds also count as a
 * match.
 */
package app.tortano

import com.meta.box.data.model.community.CircleArticleFeedInfo
import com.meta.box.data.model.community.operate.ArticleOperateResult

internal class ResIdMatcher(
    private val operateResult: ArticleOperateResult
) : (CircleArticleFeedInfo) -> Boolean {
    override fun invoke(feed: CircleArticleFeedInfo): Boolean {
        return feed.resId == operateResult.resId
    }
}
