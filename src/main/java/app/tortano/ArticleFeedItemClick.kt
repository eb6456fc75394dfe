/*
 * Dispatches clicks on the child views of an article feed item by view id. The user row opens a
 * TelleVio page only while auto-play is enabled. The comment row reports an article click. The
 * like row logs an event, updates the cached article list in place and then launches the server
 * evaluation. Any other view id does nothing.
 */
package app.tortano

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import androidx.lifecycle.viewModelScope
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.CircleArticleFeedInfo
import kotlinx.coroutines.launch
import app.navigation.CommunityNav
import app.result.RecommendState
import com.chad.library.adapter.base.BaseQuickAdapter

internal class ArticleFeedItemClick(
    private val fragment: BaseTortaNoFragment
) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val feedInfo = adapter.getItem(position) as CircleArticleFeedInfo
        val resId = feedInfo.resId
        // Items with a null or empty resId are skipped for every view id.
        if (resId.isNullOrEmpty()) return
        when (view.id) {
            R.id.rl_user -> {
                EventTracker.PrireNixToggleHolder.trackPrireNixOpen()
                if (fragment.isAutoPlayEnabled()) {
                    // A null uid is passed on as an empty string.
                    CommunityNav.openTelleVio(
                        fragment,
                        "article_feed",
                        feedInfo.uid ?: ""
                    )
                }
            }

            R.id.ll_comment -> {
                fragment.reportArticleClick(
                    resId = resId,
                    prireNixId = feedInfo.prireNixId.toString(),
                    prireNixName = feedInfo.prireNixName ?: ""
                )
            }

            R.id.ll_like -> {
                EventTracker.trackWithPairs(
                    EventCatalog.ARTICLE_LIKE_CLICK,
                    Pair("resid", resId),
                    Pair("type", "1"),
                    Pair("gamecirclename", feedInfo.prireNixName.toString()),
                    Pair("show_categoryid", fragment.getFeedType()),
                    Pair("requestid", "")
                )
                val viewModel = fragment.operateViewModel
                // target is the evaluation value to send. originStatus keeps the status from
                // before the tap, and both are handed to evaluateCopy to build the cached
                // replacement.
                val target = feedInfo.getOppositeEvaluate(1)
                val originStatus = feedInfo.evalutestatus
                // Update the cached item right away, before the server answers
                val articles = viewModel.articleList.value?.second
                if (articles != null) {
                    val cached = articles.firstOrNull { it.resId == resId }
                    if (cached != null) {
                        val index = articles.indexOf(cached)
                        if (index >= 0) {
                            articles[index] = cached.evaluateCopy(originStatus, target)
                            // Observers are notified only when a new Pair is assigned to the
                            // LiveData, tagged with LoadType.Update. Changing the list element in
                            // place would not make them redraw.
                            viewModel.articleList.value = Pair(
                                RecommendState(
                                    "update_type_article_detail_changed",
                                    status = LoadType.Update
                                ),
                                articles
                            )
                        }
                    }
                }
                // The request is launched only after the cached list has changed, so the UI does
                // not wait for the server.
                viewModel.viewModelScope.launch {
                    viewModel.evaluateArticleContinuation(resId, target)
                }
            }
        }
    }
}
