/*
 * On a share click, reads the fragment's current game info and logs a share event with its id. It
 * also writes a debug line under a share analytics tag, then opens the game detail share screen
 * with source gameDetail.
 */
package app.gamedetail.inout

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import logging.Logger2
import app.navigation.GameDetailNavigator
import com.meta.box.ui.detail.inout.GameDetailInOutFragment

class ShareClickHandler(private val fragment: GameDetailInOutFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        val mGameInfo = fragment.currentGameInfo()
        val id = mGameInfo.id
        EventTracker.trackEvent(EventCatalog.GAME_DETAIL_SHARE_CLICK, mapOf("gameid" to id))
        Logger2.tag("Detail-Share-Analytics")
        Logger2.d("分享点击 gameid:$id ")
        GameDetailNavigator.showGameDetailShare(
            fragment,
            mGameInfo.id,
            "gameDetail",
            null
        )
    }
}
