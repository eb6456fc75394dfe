/*
 * Handles both coupon dialog actions for a TsVideoAdActivity: each one reports the ad event and
 * the show status, then dismisses the activity for its game package. Confirming also posts a
 * recharge event first.
 */
package app.ad.ipc

import ad.events.ToAdRechargeEvent
import app.ad.coupon.AdCouponDialog
import app.elvotec.CpEventBus
import com.meta.box.function.ad.mw.provider.ad.TsVideoAdActivity

class RechargeDialogCallback(
    private val activity: TsVideoAdActivity
) : AdCouponDialog.OnActionListener {
    override fun onConfirm() {
        val gamePkg = activity.gamePkg
        CpEventBus.post(
            ToAdRechargeEvent(
                source = "?source=3",
                gamePkg = gamePkg
            )
        )
        // adType must be set by this point, or the !! throws.
        activity.reportAdEvent(activity.adType!!, gamePkg)
        TsVideoAdActivity.reportShowStatus(activity.callbackAction, activity.rewardedAction)
        activity.dismiss(activity.gamePkg)
    }

    override fun dismiss() {
        activity.reportAdEvent(activity.adType!!, activity.gamePkg)
        TsVideoAdActivity.reportShowStatus(activity.callbackAction, activity.rewardedAction)
        activity.dismiss(activity.gamePkg)
    }

}
