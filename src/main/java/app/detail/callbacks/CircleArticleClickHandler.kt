/*
 * Handles a tap on a circle article: it records a resource click for the adapter's game, then asks
 * the adapter's action callback to open the article.
 */
package app.detail.callbacks

import subscribedetail.GameSubscribeDetailAdapter

import app.reflect.FileHasher
import com.meta.box.data.model.community.CircleArticleFeedInfo

class CircleArticleClickHandler(
    private val owner: GameSubscribeDetailAdapter
) : Function1<CircleArticleFeedInfo, Unit> {

    override fun invoke(article: CircleArticleFeedInfo) {
        // Passes the literal 2 and the article's resId by name, where ResUrlClickHandler passes 1
        // and a sort number.
        FileHasher.trackResourceClick(owner.gameId, 2, resId = article.resId)
        owner.actionCallback?.goArticleDetail(article)
    }
}
