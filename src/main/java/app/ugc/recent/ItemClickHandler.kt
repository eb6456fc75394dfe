/*
 * Handles a tap on a recent-play card. It builds a report bean for the card, sends the click event
 * with it, and then opens the UGC detail screen with that same bean.
 */
package app.ugc.recent

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.GameDetailNavigator
import com.meta.box.data.model.game.ugc.UgcRecentPlayInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import com.meta.box.ui.editor.recentplay.UgcRecentPlayFragment

internal class ItemClickHandler(
    private val fragment: UgcRecentPlayFragment,
    private val position: Int
) : Function1<UgcRecentPlayInfo, Unit> {

    override fun invoke(info: UgcRecentPlayInfo) {
        val gameId = info.gameId

        // Param1 is one-based, so the card at position 0 reports 1. A null package name is
        // reported as an empty string.
        val resIdBean = ResIdBean().setCategoryID(7011)
            .setGameId(gameId.toString())
            .setParam1(position + 1)
            .setTsType(ResIdBean.TS_TYPE_UCG)
            .addExtra("packagename", info.packageName ?: "")
        EventTracker.trackWithMap(
            EventCatalog.UGC_RECENT_PLAY_CLICK,
            ResIdUtils.buildReportParams(resIdBean, false)
        )

        GameDetailNavigator.navigateToUgcDetail(fragment, info.gameId, resIdBean)
    }
}
