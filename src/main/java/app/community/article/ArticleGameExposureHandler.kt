/*
 * Sends a show analytics event when an article content row is exposed. It resolves the adapter
 * position to an item, then branches on the item's concrete type: a single-game card or a
 * fixed-game card. Both events carry the fragment's resource id, category, request id and the
 * game's id and package name, with missing values sent as empty strings.
 */
package app.community.article

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.data.model.community.ArticleContentLayoutBean
import com.meta.box.data.model.community.ContentFixedGameModel
import com.meta.box.data.model.community.ContentGameModel
import com.meta.box.ui.community.article.ArticleAdapter
import com.meta.box.ui.community.article.ArticleDetailFragment

class ArticleGameExposureHandler(private val fragment: ArticleDetailFragment) :
    (ArticleAdapter, BaseViewHolder, View, Int) -> Unit {
    override fun invoke(
        _adapter: ArticleAdapter,
        _holder: BaseViewHolder,
        _view: View,
        position: Int
    ) {
        // A position with no item ends the call without tracking anything.
        val item = (_adapter.getItemOrNull(position) ?: return) as ArticleContentLayoutBean
        if (item is ContentGameModel) {
            // The game may be null here, so its id and package fall back to empty strings while
            // the event is still sent.
            val game = item.item.game
            EventTracker.trackWithPairs(
                EventCatalog.ARTICLE_GAME_SHOW,
                Pair("resid", fragment.getResId()),
                Pair("show_categoryid", fragment.args.categoryId2 ?: ""),
                Pair("gameid", game?.gameId ?: ""),
                Pair("packagename", game?.packageName ?: ""),
                Pair("requestid", fragment.args.reqId ?: ""),
            )

        } else if (item is ContentFixedGameModel) {
            // Only the first game of a fixed card is reported; an empty game list sends no event.
            val game = item.gameList.getOrNull(0) ?: return
            EventTracker.trackWithPairs(
                EventCatalog.ARTICLE_FIXED_GAME_SHOW,
                Pair("resid", fragment.getResId()),
                Pair("show_categoryid", fragment.args.categoryId2 ?: ""),
                Pair("gameid", game.gameId),
                Pair("packagename", game.packageName ?: ""),
                Pair("requestid", fragment.args.reqId ?: ""),
            )
        }
    }
}
