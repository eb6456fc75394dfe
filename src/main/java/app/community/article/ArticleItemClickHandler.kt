/*
 * Handles a click on an article content row by switching on the row's itemType. UGC game rows (13,
 * 15) go to the fragment's onUgcGameClick, and fixed-game cards (14) open a game detail page for
 * one game or a multi-game page otherwise. Link rows open a web page, embedded game rows (1) track
 * a click and open the game detail, and image rows (3, 6) open a one-image preview. Any other item
 * type does nothing. Rows are read from the fragment's adapter, not from the adapter passed into
 * the call.
 */
package app.community.article

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.CommunityNav
import app.navigation.GameDetailNavigator
import app.navigation.WebNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.data.model.community.ContentFixedGameModel
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.community.article.ArticleDetailFragment
import com.meta.box.ui.detail.preview.ImgPreDialogFragment

class ArticleItemClickHandler(private val fragment: ArticleDetailFragment) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {
    override fun invoke(
        _adapter: BaseQuickAdapter<*, *>,
        _view: View,
        position: Int
    ) {
        // Joins every game in the card, each passed through GameIdMapper, into one comma-separated
        // string, then hands it to CommunityNav.openMultiGame with the fixed value 7803.
        fun openMultiGame(game: ContentFixedGameModel){
            val gameStr = game.gameList.joinToString(",", transform = GameIdMapper)
            CommunityNav.openMultiGame(7803, fragment, gameStr)
        }
        // The position indexes this list directly, so it must be within its bounds or get throws.
        val datas = fragment.adapter.data

        val contentItem = datas.get(position)
        when (contentItem.itemType) {
            15, 13 -> {
                contentItem.articleContentBean.ugcGame?.let { ugcGame ->
                    fragment.onUgcGameClick(ugcGame,false)
                }
            }
            14 -> {
                // The cast assumes every row of type 14 is a ContentFixedGameModel.
                val gameList = (contentItem as ContentFixedGameModel).gameList
                // Exactly one game opens its detail page, and any other size goes to the
                // multi-game page. An empty list goes there too, with an empty id string.
                if (gameList.size == 1) {
                    // single.
                    val gameId = gameList[0].gameId
                    val gamePkg = gameList[0].packageName
                    // The resource bean carries the category, the game id as text, source 1 and
                    // the detail-page extra, and it is passed on to the detail navigator.
                    val sourceResId = ResIdBean().setCategoryID(fragment.args.categoryId)
                        .setGameId(gameId.toString()).setSource(
                            1
                        ).setParamExtra("end_page_game_detail")

                    EventTracker.trackWithPairs(
                        EventCatalog.ARTICLE_FIXED_GAME_CLICK,
                        Pair("gamecirclename", fragment.getPrireNixName()),
                        Pair("show_categoryid", fragment.args.categoryId2 ?: fragment.args.categoryId),
                        Pair("resid", fragment.getResId()),
                        Pair("gameid", gameId),
                        Pair("packagename", gamePkg ?: ""),
                        Pair("requestid", fragment.args.reqId ?: ""),
                        )

                    GameDetailNavigator.navigateToGameDetail(
                        fragment,
                        gameId,
                        sourceResId,
                        "",
                    )
                } else {
                    openMultiGame(contentItem)
                }

            }

            //链接
            2 -> {
                // With no link or no url, the click is ignored.
                contentItem.articleContentBean.link?.url?.let {
                    WebNavigator.openWebPage(fragment, null, it, false)
                }
            }
            // 内嵌游戏
            1 -> {
                // A row without a game neither tracks nor navigates.
                contentItem.articleContentBean.game?.let { game ->
                    val gameId = game.gameId
                    EventTracker.trackWithPairs(
                        EventCatalog.ARTICLE_GAME_CLICK,
                        Pair("gamecirclename", fragment.getPrireNixName()),
                        Pair("show_categoryid", fragment.args.categoryId2 ?: fragment.args.categoryId),
                        Pair("resid", fragment.getResId()),
                        Pair("gameid", game.gameId),
                        Pair("packagename", game.packageName ?: ""),
                        Pair("requestid", fragment.args.reqId ?: ""),
                    )
                    // Unlike the fixed-card branch, this resource bean sets no source value.
                    GameDetailNavigator.navigateToGameDetail(
                        fragment,
                        gameId.toLong(),
                        ResIdBean().setCategoryID(fragment.args.categoryId)
                            .setGameId(gameId)
                            .setParamExtra("end_page_game_detail"),
                        "",
                    )
                }
            }
            // 照片
            3 -> {
                // The preview is given a single-element url array and opens at index 0. Type 3
                // reads img, while type 6 below reads imgSeg.
                contentItem.articleContentBean.img?.let { img ->
                    ImgPreDialogFragment.show(
                        fragment.requireActivity(),
                        arrayOf(img.url),
                        0,
                        false
                    )
                }
            }
            6->{
                contentItem.articleContentBean.imgSeg?.let { img ->
                    ImgPreDialogFragment.show(
                        fragment.requireActivity(),
                        arrayOf(img.url),
                        0,
                        false
                    )
                }
            }
        }
    }
}
