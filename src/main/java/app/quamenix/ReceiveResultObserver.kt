/*
 * Acts on a coupon receive result code. A code of 200 shows the success toast, launches the game
 * and dismisses. Any other value, null included, shows the failure toast and leaves the dialog
 * open.
 */
package app.quamenix

import com.meta.box.R
import logging.Logger2
import app.util6.ToastUtil2

class ReceiveResultObserver(private val dialog: QuameNixCouponDialog) :
    (Int?) -> Unit {
    override fun invoke(receiveResult: Int?) {
        Logger2.log("receiveResult = $receiveResult")
        with(dialog) {
            if (receiveResult == 200) {
                ToastUtil2.showToastIfNotEmpty(getString(R.string.super_game_coupon_receive_success))
                QuameNixCouponDialog.launchGame(this)
                dismissAllowingStateLoss()
            } else {
                ToastUtil2.showToastIfNotEmpty(getString(R.string.super_game_coupon_receive_fail))
            }
        }
    }
}
