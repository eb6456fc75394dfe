/*
 * Click handler that makes the SuperRecommendGameCouponDialog report its exposure and launch the
 * game, sets clickedView, then dismisses it allowing state loss.
 */
package app.quamenix

import android.view.View
import com.meta.box.ui.supergame.SuperRecommendGameCouponDialog

class CouponDialogDismissClick(private val dialog: SuperRecommendGameCouponDialog) : (View) -> Unit {
    override fun invoke(it: View) {
        with(dialog) {
            reportExposure()
            launchGame()
            clickedView = true
            dismissAllowingStateLoss()
        }
    }
}
