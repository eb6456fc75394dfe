/*
 * Called when a recent-play card becomes visible. It records a show with the fragment's feed show
 * helper, using a report bean built the same way as the click handler's, so show and click reports
 * carry the same category, game and position.
 */
package app.ugc.recent

import com.meta.box.data.model.game.ugc.UgcRecentPlayInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.editor.analytic.SimpleUgcFeedItemShowHelper
import com.meta.box.ui.editor.recentplay.UgcRecentPlayFragment

internal class ItemShowHandler(
    private val fragment: UgcRecentPlayFragment,
    private val position: Int
) : Function1<UgcRecentPlayInfo, Unit> {

    override fun invoke(info: UgcRecentPlayInfo) {
        val feedShowHelper: SimpleUgcFeedItemShowHelper? = fragment.feedShowHelper
        // When the fragment has no helper, this is skipped and no show is recorded.
        if (feedShowHelper != null) {
            val gameId = info.gameId
            feedShowHelper.recordShow(
                gameId,
                info.packageName ?: "",
                ResIdBean().setCategoryID(7011)
                    .setGameId(info.gameId.toString())
                    .setParam1(position + 1)
                    .setTsType(ResIdBean.TS_TYPE_UCG)
                    .addExtra("packagename", info.packageName ?: "")
            )
        }
    }
}
