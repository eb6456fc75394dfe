/*
 * Handles a tap on a feed item by looking the item up, logging analytics and opening the game. UGC
 * items log a click and a resource-id report, then open the UGC detail page or launch the game
 * directly depending on isOpenUgcDetail. PGC items log a click and open the game detail page.
 * Items that are neither, or whose info is null, are ignored.
 */
package app.editor.tab

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.GameDetailNavigator
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import com.meta.box.function.pandora.PandoraToggle
import com.chad.library.adapter.base.BaseQuickAdapter

class GameItemClickHandler(private val fragment: EditorSquareFragment) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {
    override fun invoke(
      adapter: BaseQuickAdapter<*, *>,
      view: View,
      position: Int
    ) {
        // The item comes from fragment.feedAdapter, not the adapter argument, so position must
        // index that adapter.
        val item = fragment.feedAdapter.getItem(position)

        if (item.isUgcGame) {
            val ugcInfo = item.ugcInfo
            if (ugcInfo != null) {
                EventTracker.trackWithPairs(
                    EventCatalog.EVENT_UGC_GAME_CLICK,
                    "ugcid" to ugcInfo.id
                )

                // The report and both launch paths share this ResIdBean; Param1 is the 1-based
                // position, so the first item reports 1.
                val resIdBean = ResIdBean()
                    .setCategoryID(7002)
                    .setGameId(ugcInfo.id.toString())
                    .setParam1(position + 1)
                    .setTsType(ResIdBean.TS_TYPE_UCG)
                    .setReqId(ugcInfo.reqId.orEmpty())
                EventTracker.trackWithMap(
                    EventCatalog.GAME_RESID_REPORT,
                    ResIdUtils.buildReportParams(resIdBean, false).apply {
                        // A missing package name is reported as an empty string rather than left
                        // out.
                        put("packagename", ugcInfo.packageName.orEmpty())
                    }
                )
                if (PandoraToggle.isOpenUgcDetail) {
                    GameDetailNavigator.navigateToUgcDetail(
                        fragment,
                        gameId = ugcInfo.id,
                        resIdBean = resIdBean,
                        ugcCode = ugcInfo.gameCode
                    )
                } else {
                    fragment.launchHelper.startPackageGame(
                        ugcInfo.id,
                        ugcInfo.packageName,
                        resIdBean,
                        ugcInfo.gameCode,
                        ugcInfo.ugcGameName.orEmpty(),
                        ugcInfo
                    )
                }
            }
        } else {
            if (item.isPgcGame) {
                val pgcInfo = item.pgcInfo
                if (pgcInfo != null) {
                    EventTracker.trackWithPairs(
                        EventCatalog.EVENT_PGC_GAME_CLICK,
                        "gameid" to pgcInfo.id
                    )
                    // PGC clicks send no resource-id report, and this ResIdBean carries no
                    // position.
                    GameDetailNavigator.navigateToGameDetail(
                        fragment,
                        pgcInfo.id, ResIdBean()
                            .setCategoryID(7002)
                            .setGameId(pgcInfo.id.toString())
                            .setTsType(ResIdBean.TS_TYPE_NORMAL),
                        pgcInfo.packageName.orEmpty()
                    )
                }
            }
        }
    }
}
