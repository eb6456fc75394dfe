/*
 * Called when a recent-play card stops being visible. It hands the card's game ID and package name
 * to the fragment's feed show helper for removal and reporting, and does nothing while the
 * fragment has no helper.
 */
package app.ugc.recent

import com.meta.box.data.model.game.ugc.UgcRecentPlayInfo
import com.meta.box.function.editor.analytic.SimpleUgcFeedItemShowHelper
import com.meta.box.ui.editor.recentplay.UgcRecentPlayFragment

internal class ItemHideHandler(
    private val fragment: UgcRecentPlayFragment
) : Function1<UgcRecentPlayInfo, Unit> {

    override fun invoke(info: UgcRecentPlayInfo) {
        val feedShowHelper: SimpleUgcFeedItemShowHelper? = fragment.feedShowHelper
        if (feedShowHelper != null) {
            val gameId = info.gameId
            feedShowHelper.removeAndReport(gameId, info.packageName ?: "")
        }
    }
}
