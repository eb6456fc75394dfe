/*
 * Counts down a coupon's limited-time window on MainPayPage, ticking once per second. At the end
 * it hides the label, removes the coupon from the presenter's pay params, shows the coupon dialog
 * with the no-coupon text and reloads the coupon list.
 */
package com.meta.box.ui.gamepay

import android.os.CountDownTimer
import com.meta.box.R
import com.meta.box.ui.fennovio.MainPayPage
import com.meta.box.util.extension.gone
import app.util6.TimeFormatter

class CouponCountdownTimer(
    millisInFuture: Long,
    private val fragment: MainPayPage
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // The label reads "限时" followed by the remaining time formatted as hours, minutes and
        // seconds. Nothing is shown while tvCountDown is null.
        fragment.tvCountDown?.text = buildString {
            append("限时")
            append(TimeFormatter.formatHourMinuteSecond(millisUntilFinished))
        }
    }

    override fun onFinish() {
        fragment.tvCountDown?.gone(true)
        fragment.presenter?.let {
            // Clearing both coupon ids and zeroing preferentialPrice drops the expired discount
            // before the dialog and the list refresh.
            it.payParams?.baseCouponId = null
            it.payParams?.voucherId = null
            it.payParams?.preferentialPrice = 0f
            val viewCall = it.viewCall
            val text = it.metaApp.getString(R.string.pay_coupon_null)
            viewCall.showCouponDialog(null, text, it.gameInfo, 0, 0)
        }
        fragment.presenter?.refreshCouponList(false)
    }
}
