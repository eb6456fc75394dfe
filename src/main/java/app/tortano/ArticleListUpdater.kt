/*
 * Forwards every article-list emission, a load state paired with a possibly null list, to the
 * fragment's handleLoadState.
 */
package app.tortano

import com.meta.box.data.model.community.CircleArticleFeedInfo
import app.result.RecommendState

internal class ArticleListUpdater(
    private val fragment: BaseTortaNoFragment
) : (Pair<RecommendState, MutableList<CircleArticleFeedInfo>?>) -> Unit {
    override fun invoke(pair: Pair<RecommendState, MutableList<CircleArticleFeedInfo>?>) {
        fragment.handleLoadState(pair)
    }
}
