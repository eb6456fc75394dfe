/*
 * Sends the article detail show event after waiting for the view model's first detail value, which
 * supplies the resource id and circle name.
 */
package app.community.article

import androidx.lifecycle.asFlow
import com.meta.box.ui.community.article.ArticleDetailFragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun ArticleDetailFragment.articleInitDataEvent() {
    val detailBean = viewModel.articleDetailData.asFlow().firstOrNull()
    // resId comes from the args first; the detail bean's id is used only when the arg itself is
    // null.
    val params = mapOf(
        "resid" to (args.resId ?: detailBean?.resId ?: ""),
        "show_categoryid" to args.categoryId2.orEmpty(),
        "gamecirclename" to (detailBean?.prireNixName ?: ""),
        "requestid" to (args.reqId ?: "")
    )
    EventTracker.trackEvent(EventCatalog.ARTICLE_DETAIL_SHOW, params)
}
