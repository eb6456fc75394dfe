/*
 * Handles a tap on the float ball's UGC card. It first pushes the scene's open id and UGC flag to
 * the listener, then logs one of two analytics events.
 */
package meldebex

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.mgs.ball.MgsFloatBallView

class MgsUgcCardClickHandler(private val ballView: MgsFloatBallView) : (View) -> Unit {
    override fun invoke(view: View) {
        // A missing sceneConfig passes an empty open id and false.
        ballView.listener.updateStatus(
            ballView.presenter.sceneConfig?.openId ?: "",
            ballView.presenter.sceneConfig?.isUGCGameType ?: false
        )
        // The card-click event is logged only when the toggle is on and the scene is a UGC game.
        // Otherwise the entry-click event is logged, and only that event carries the listener's
        // extras.
        if (PandoraToggle.isOpenUGCMgsCard && ballView.presenter.sceneConfig?.isUGCGameType == true) {
            val resIdBean = ballView.presenter.userService.getResIdBean()
            // As in the other branch, a tsType of -1 falls back to TS_TYPE_NORMAL.
            val tsType = if (resIdBean.tsType != -1L) resIdBean.tsType else ResIdBean.TS_TYPE_NORMAL
            val gameCode = resIdBean.gameCode ?: ""
            val uId = ballView.presenter.userService.getGameId() ?: ""

            EventTracker.trackWithMap(
                EventCatalog.UGC_CARD_CLICK,
                mapOf(
                    "ugcid" to uId,
                    "ugc_type" to tsType,
                    "ugc_parent_id" to gameCode
                )
            )
        } else {
            val resIdBean = ballView.presenter.userService.getResIdBean()
            val tsType = if (resIdBean.tsType != -1L) resIdBean.tsType else ResIdBean.TS_TYPE_NORMAL
            val gameCode = resIdBean.gameCode ?: ""

            EventTracker.trackWithMap(
                EventCatalog.UGC_ENTRY_CLICK,
                HashMap<String, Any>().apply {
                    putAll(ballView.listener.getExtras())
                    put("ugc_type", tsType)
                    put("ugc_parent_id", gameCode)
                }
            )
        }
    }
}
