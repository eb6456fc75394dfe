/*
 * When run, it takes exactly one step: show the coupon dialog if requested; otherwise, after a
 * show error, launch GivenCouponSuspend and return to the game; otherwise prepare another ad-show
 * check.
 */
package ad.interstitial.callback

import androidx.lifecycle.lifecycleScope
import com.meta.box.ad.entrance.activity.GivenCouponSuspend
import com.meta.box.ad.entrance.activity.InterModalAdActivity
import kotlinx.coroutines.launch

class AdShowCheckRunnable(
    val activity: InterModalAdActivity,
    val showCoupon: Boolean
) : Runnable {
    override fun run() {
        if (showCoupon) {
            activity.showGivenCouponDialog()
        } else if (activity.isShowError) {
            activity.lifecycleScope.launch(block = GivenCouponSuspend(activity))
            activity.backToGameOfAdShow(activity.gamePkg)
        } else {
            activity.prepareCheckAdShow()
        }
    }
}
