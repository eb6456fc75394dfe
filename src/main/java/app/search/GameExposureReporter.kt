/*
 * Reports that a search result game was shown. For one game and its list position, it builds a
 * resource-id bean from the current search word and sends the same parameter map as two exposure
 * events.
 */
package app.search

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.search.SearchGameDisplayInfo
import com.meta.box.function.analytics.resid.ResIdUtils

/**
 * 上报游戏展示事件
 */
class GameExposureReporter(
    private val viewModel: SearchResultFragment
) : Function2<SearchGameDisplayInfo, Int, Unit> {
    
    override fun invoke(gameInfo: SearchGameDisplayInfo, position: Int) {
        val resIdBean = SearchResultFragment.buildResIdBean(
            viewModel.viewModel.currentWord,
            gameInfo.gameInfo,
            position
        )
        
        val params = hashMapOf<String, Any>(
            "packageName" to gameInfo.gameInfo.packageName
        ).apply {
            // These entries are added after packageName, so a same-named key from the report
            // parameters replaces that entry. The one map is then shared by both events below.
            putAll(ResIdUtils.buildReportParams(resIdBean, false))
        }
        
        EventTracker.trackWithMap(EventCatalog.ICON_SHOW, params)
        EventTracker.trackWithMap(EventCatalog.FEED_ITEM_SHOW, params)
    }
}
