/*
 * Handles a tap on the game circle entry: the fragment's resId is passed to the view model's
 * postDeleteResult, then a click event is tracked with the circle name.
 */
package app.community.article

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.community.ArticleDetailBean
import com.meta.box.ui.community.article.ArticleDetailFragment

/**
 * 游戏圈入口点击回调：通知 ViewModel 并上报游戏圈名称。
 */
internal class PrireNixClickAction(
    private val fragment: ArticleDetailFragment,
    private val bean: ArticleDetailBean,
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        // A null resId falls back to an empty string, so the view model call is always made.
        val resId = fragment.args.resId ?: ""
        viewModel.postDeleteResult(resId)

        // 埋点分析
        EventTracker.trackWithPairs(
            EventCatalog.GAME_CIRCLE_CLICK,
            Pair("gamecirclename", bean.prireNixName.toString())
        )
    }
}
