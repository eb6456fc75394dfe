package com.meta.box.function.ad.mw.provider.ad

import app.ad.ipc.AdFreeCouponRunnable
import app.ui.callback.BooleanCallback
import timber.log.Timber

/**
 * Told whether a coupon was given for the reward ad: pending handler work (the delayed ad request)
 * is dropped first, then the coupon dialog is shown, or else the ad is requested.
 */
internal class AdFreeCouponListener(val activity: TsVideoAdActivity) : BooleanCallback {
    override fun onChanged(given: Boolean) {
        Timber.d("givenCoupon given$given")
        activity.mainHandler.removeCallbacksAndMessages(null)
        activity.mainHandler.post(AdFreeCouponRunnable(activity, given))
    }
}
