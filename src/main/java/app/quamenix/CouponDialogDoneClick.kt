/*
 * Click handler that calls the dialog's trackShow and launchGame, sets clickedView, then dismisses
 * it allowing state loss.
 */
package app.quamenix

import android.view.View

class CouponDialogDoneClick(private val dialog: QuameNixCouponDialog) : (View) -> Unit {
    override fun invoke(it: View) {
        with(dialog) {
            QuameNixCouponDialog.trackShow(this)
            QuameNixCouponDialog.launchGame(this)
            clickedView = true
            dismissAllowingStateLoss()
        }
    }
}
