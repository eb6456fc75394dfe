/*
 * Runs after a subscribe attempt on the article page. A successful subscription is reported with
 * the article id, the circle name, the negation of isPin and the fragment's resId, and the
 * download state is refreshed in every case.
 */
package app.community.article

import app.pandora.AppHelper
import com.meta.box.data.model.game.UIState
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.community.article.ArticleDetailFragment

/**
 * 订阅结果回调：订阅成功时上报事件，随后刷新下载状态。
 */
internal class ArticleLikeResultCallback(
    private val articleId: Long,
    private val circleName: String,
    private val fragment: ArticleDetailFragment,
    private val resIdBean: ResIdBean,
    private val uiState: UIState,
) : (Boolean, Boolean) -> Unit {

    override fun invoke(subscribed: Boolean, isPin: Boolean) {
        if (subscribed) {
            AppHelper.trackSubscribeEvent(
                "",
                articleId,
                circleName,
                !isPin,
                fragment.getResId(),
            )
        }
        ArticleDetailFragment.updateDownloadState(fragment, articleId, resIdBean, uiState)
    }
}
