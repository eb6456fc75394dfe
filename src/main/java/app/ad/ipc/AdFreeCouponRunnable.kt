/*
 * Chooses what a TsVideoAdActivity does next: with showCoupon it hides the loading bar, shows an
 * AdCouponDialog wired to RechargeDialogCallback, logs an exposure event and marks the dialog as
 * shown. Without it, the activity returns to the game after a reported error or requests the ad.
 */
package app.ad.ipc

import android.view.View
import com.meta.box.R
import com.meta.box.function.ad.mw.provider.ad.TsVideoAdActivity
import ad.events.AdFreePrivilegeEvents
import app.ad.coupon.AdCouponDialog
import app.events.PandoraCore

class AdFreeCouponRunnable(
    private val activity: TsVideoAdActivity,
    private val showCoupon: Boolean,
) : Runnable {

    override fun run() {
        if (showCoupon) {

            activity.findViewById<View>(R.id.pb_loading).visibility = View.GONE
            AdCouponDialog().apply {
                listener = RechargeDialogCallback(this@AdFreeCouponRunnable.activity)
            }.show(activity.supportFragmentManager, "RechargePromptDialog")
            val eventBuilder = PandoraCore.buildEventSender(AdFreePrivilegeEvents.memberExposurePageShow)
            eventBuilder.putParams(mapOf("source" to 3))
            eventBuilder.send()
            val kv = activity.adManager.privilegeKv
            // The key ends with the uuid, so the shown flag is kept separately for each uuid.
            kv.metaAppMmkv.putBoolean("shown_ad_free_coupon_dialog" + kv.getUuid(), true)
        } else {
            if(activity.isErrorReported) {
                TsVideoAdActivity.backToTsGame(activity.gamePkg)
            } else {
                activity.requestShowAd()
            }
        }
    }
}
