/*
 * Handles a tap on the float ball's TS control. It logs a click event that merges the listener's
 * extras with the UGC type and parent id, then toggles the like state of the current game.
 */
package meldebex

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.mgs.ball.MgsFloatBallView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import mgs.scene.like
import mgs.scene.unLike

class MgsTsClickReporter(private val ballView: MgsFloatBallView) : (View) -> Unit {
    override fun invoke(view: View) {
        val resIdBean = ballView.presenter.userService.getResIdBean()
        // A tsType of -1 is read as unset and is reported as TS_TYPE_NORMAL.
        val tsType = if (resIdBean.tsType != -1L) resIdBean.tsType else ResIdBean.TS_TYPE_NORMAL
        val gameCode = resIdBean.gameCode ?: ""

        EventTracker.trackWithMap(
            EventCatalog.UGC_TS_CLICK,
            HashMap<String, Any>().apply {
                putAll(ballView.listener.getExtras())
                put("ugc_type", tsType)
                put("ugc_parent_id", gameCode)
            }
        )

        val presenter = ballView.presenter
        // A null sceneConfig counts as not liked, so the tap likes the game. With no game id,
        // neither call is made. Each call runs in a new MainScope.
        if (presenter.sceneConfig?.liked == true) {
            presenter.userService.getGameId()?.let { gameId ->
                MainScope().launch { presenter.unLike(gameId) }
            }
        } else {
            presenter.userService.getGameId()?.let { gameId ->
                MainScope().launch { presenter.like(gameId) }
            }
        }
    }
}
