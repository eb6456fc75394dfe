/*
 * Dispatches child-view clicks in the recommend feed by view id. Close clicks remove the feed item
 * through the view model and log an analytics event. The welfare icon opens game detail on its
 * welfare tab. The play button reports a recommend show and then hands off to onPlayButtonClicked
 * in a coroutine. Every branch works on the RecommendGameInfo read at the clicked position.
 */
package app.recommend

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.GameDetailNavigator
import ad.events.FeedEvents
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.meta.box.R
import com.meta.box.data.model.game.GameDetailTabItem
import com.meta.box.data.model.recommend.RecommendGameInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.recommend.RecommendFragment
import kotlinx.coroutines.launch
import app.home.onPlayButtonClicked
import timber.log.Timber

class RecommendItemClickListener(private val fragment: RecommendFragment) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is read and cast before the id dispatch, so all branches share the same
        // feedInfo.
        val feedInfo = fragment.homeAdapter.getItem(position) as RecommendGameInfo

        when (view.id) {
            R.id.ivClose -> {
                fragment.recommendViewModel.removeFeedItem(position)
                EventTracker.trackWithPairs(
                    EventCatalog.HOME_AD_CLOSE_CLICK,
                    "icon_type" to (feedInfo.type ?: ""),
                    "adid" to (feedInfo.homeAdInfo?.adId ?: "")
                )
            }
            // Only this branch checks that position lies within the adapter's data before it
            // removes the item. Its event has a fixed icon type and category 3001.
            R.id.v_in_feed_ad_close -> {
                if (position in 0 until adapter.data.size) {
                    fragment.recommendViewModel.removeFeedItem(position)
                    app.analytics.EventTracker.trackWithPairs(FeedEvents.feedItemAdClose,
                        "icon_type" to "noself_feedad",
                        "show_categoryid" to 3001)
                }
            }
            R.id.iv_welfare -> {
                // Only items with style 0 navigate; other styles ignore the welfare tap. If there
                // is no analytics observer, a default ResIdBean is used.
                if (feedInfo.style == 0) {
                    val resIdBean = fragment.analyticsObserver
                        ?.getRecommendResId(feedInfo, position, 3001)
                        ?: ResIdBean()
                    GameDetailNavigator.navigateToGameDetail(
                        fragment,
                        feedInfo.id,
                        resIdBean,
                        feedInfo.packageName,
                        feedInfo.cdnUrl,
                        feedInfo.iconUrl,
                        feedInfo.displayName,
                        selectedItemId = GameDetailTabItem.WELFARE.itemId
                    )
                }
            }
            R.id.dptPlay -> {
                Timber.d("handlePlayButtonClicked pkg:${feedInfo.packageName} status:${feedInfo.playButtonStatus}")
                val homeAnalyticsObserver = fragment.analyticsObserver
                if (homeAnalyticsObserver != null) {
                    // A homeDownloadStatus of 2 reports category 3001, while any other value, such
                    // as 0, reports 3012. The whole report is skipped when the analytics observer
                    // is null.
                    val categoryId = if (PandoraToggle.homeDownloadStatus != 2)
                        3012
                    else
                        3001
                    homeAnalyticsObserver.reportRecommendShow(
                        feedInfo,
                        position,
                        fragment.recommendViewModel.loadStep,
                        fragment.recommendViewModel.feedTabId,
                        categoryId
                    )
                }
                val viewModel = fragment.recommendViewModel
                // The play handling suspends, so it runs in the view model's scope rather than
                // blocking the click callback.
                viewModel.viewModelScope.launch {
                    viewModel.onPlayButtonClicked(feedInfo, position, fragment)
                }
            }
        }
    }

}
