/*
 * Click handler that tries to receive a coupon. When the PandoraToggle flag is on and couponToken
 * is not empty, it observes the view model's resultCode with ReceiveResultObserver, sends the
 * request and shows an in-progress toast. Otherwise it launches the game and dismisses.
 */
package app.quamenix

import android.view.View
import androidx.lifecycle.Observer
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import app.util6.ToastUtil2

class CouponReceiveClick(private val dialog: QuameNixCouponDialog) : (View) -> Unit {
    override fun invoke(it: View) {
        with(dialog) {
            QuameNixCouponDialog.trackShow(this)
            clickedView = true
            gameAndCouponInfo?.let {

                if (PandoraToggle.isSupperGameGiveCoupon && couponToken.isNotEmpty()) {
                    val viewModel = couponViewModelLazy.value
                    // The dialog stays open here. Launching the game and dismissing wait for the
                    // observer to see a result code.
                    viewModel.resultCode.observe(
                        viewLifecycleOwner,
                        Observer(ReceiveResultObserver(this@with))
                    )
                    viewModel.receiveCoupon(couponToken)
                    ToastUtil2.showToastIfNotEmpty(getString(R.string.super_game_coupon_receive_ing))
                } else {
                    QuameNixCouponDialog.launchGame(this)
                    dismissAllowingStateLoss()
                }
            }
            // Checked on its own because the let block above is skipped when gameAndCouponInfo is
            // null, which would otherwise leave the dialog open.
            if (gameAndCouponInfo == null) {
                dismissAllowingStateLoss()
            }
        }
    }
}
