/*
 * Handles dismissal of the coupon-given popup, taking whether the user caused it. A user dismissal
 * first opens recharge with source 3 and reports a click event. Every dismissal then tears down
 * the view and window layout and passes the flag to the optional callback. Last, it replays show,
 * reward and close notifications for the source on the main thread, 100 ms apart.
 */
package adfree.coupon

import android.app.Activity
import android.widget.RelativeLayout
import app.event2.EventWrapper2
import app.events.PandoraCore
import ad.events.AdFreePrivilegeEvents
import adfree.AdCallbackManager
import com.meta.box.ad.entrance.adfree.view.AdFreeCouponGivenView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2

internal class AdFreeCouponGivenDismissAction(
    private val activity: Activity,
    private val view: AdFreeCouponGivenView,
    private val layout: RelativeLayout,
    private val onDismiss: AdFreeCouponManager.CouponDismissCallback?,
    private val source: String
) : (Boolean) -> Unit {
    override fun invoke(byUser: Boolean) {
        if (byUser) {
            adFreeService.jumpToRecharge(activity, "?source=3", null, activity.packageName)
            val params = mapOf("source" to 3)
            val event: EventWrapper2 = PandoraCore.buildEventSender(AdFreePrivilegeEvents.rechargeMemberButtonClick)
            event.putParams(params)
            event.send()
        }
        try {
            view.removeSelf()
            // Removal is skipped when the layout is not attached, and any error is only logged, so
            // the callback and notifications below still run.
            if (layout.isAttachedToWindow) {
                activity.windowManager.removeViewImmediate(layout)
            }
        } catch (e: Throwable) {
            Logger2.d(e.toString())
        }
        onDismiss?.invoke(byUser)
        GlobalScope.launch(Dispatchers.Main) {
            AdCallbackManager.InterModalGame.onShow(source)
            delay(100L)
            AdCallbackManager.InterModalGame.onShowReward(source)
            delay(100L)
            AdCallbackManager.InterModalGame.onShowClose(source)
        }
    }
}
