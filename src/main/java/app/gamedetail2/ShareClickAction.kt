/*
 * Handles the share button: it takes the game id from loaded app info or else the navigation
 * arguments, logs a share click, writes a debug log line and opens the share screen.
 */
package app.gamedetail2

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.GameDetailNavigator
import com.meta.box.ui.detail.origin.GameDetailFragment
import timber.log.Timber

class ShareClickAction(
    private val detailFragment: GameDetailFragment
): Function1<View, Unit> {

    override fun invoke(p1: View) {
        val detailBeanInfo = detailFragment.viewModel.appInfo.value?.second
        val gameId = detailBeanInfo?.id ?: detailFragment.args.gId

        EventTracker.trackWithMap(EventCatalog.SHARE_CLICK, mapOf("gameid" to gameId))

        // tag first, then write the message on the same logger
        val logger = Timber.Forest
        // Timber's tag applies only to the next log call, so the d call has to follow it directly.
        logger.tag("Detail-Share-Analytics")
        logger.d("分享点击 gameid:$gameId ")
        GameDetailNavigator.showGameDetailShare(detailFragment, gameId, "gameDetail", null)
    }
}
