/*
 * Ignores its Boolean argument, so every invocation recharges and reports, and routes the jump
 * through memberExposureService, whereas the coupon dismiss action uses adFreeService and
 * recharges only on a user dismissal.
 */
package adfree.coupon

import android.app.Activity
import ad.events.AdFreePrivilegeEvents
import app.event2.EventWrapper2
import app.events.PandoraCore

/**
 * 点击后以 ?source=0 跳转充值并上报点击事件。
 */
class AdFreeUnlimitedClickHandler(private val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(byUser: Boolean) {
        memberExposureService.jumpToRecharge(activity, "?source=0", null, activity.packageName)
        val params = mapOf("source" to 0)
        val event: EventWrapper2 = PandoraCore.buildEventSender(AdFreePrivilegeEvents.rechargeMemberButtonClick)
        event.putParams(params)
        event.send()
    }
}
