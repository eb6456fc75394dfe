/*
 * Pay button handler: logs the order details, locks the button and shows loading, then asks the
 * interactor to confirm payment with the typed code; PayResultCallback later undoes the lock.
 */
package app.bindphone

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.util.extension.setVisibilityAnimatedPartial

internal class PayButtonClickAction(private val dialog: MobilePointsPayDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        // Each field falls back to an empty string when payParams is null, so the event always
        // carries all seven keys.
        val map = mapOf(
            "pay_order_id" to (dialog.payParams?.cpOrderId ?: ""),
            "pkgName" to (dialog.payParams?.gamePackageName ?: ""),
            "rechargeQuota" to (dialog.payParams?.pPrice ?: ""),
            "channel" to (dialog.payParams?.payChannel ?: ""),
            "voucherquota" to (dialog.payParams?.preferentialPrice ?: ""),
            "coupon_id" to (dialog.payParams?.baseCouponId ?: ""),
            "instantiation_id" to (dialog.payParams?.voucherId ?: "")
        )
        EventTracker.trackWithMap(EventCatalog.MOBILE_POINTS_PAY_CLICK, map)
        // Disabled before the request so repeated taps cannot send a second confirmPay while one
        // is pending.
        dialog.binding.btnPay.isEnabled = false
        setVisibilityAnimatedPartial(dialog.binding.loadingLayout, true)
        val verifyCode = dialog.binding.verifyCodeInput.text.toString()
        dialog.interactorLazy.value.confirmPay(
            dialog.payResult.sceneCode,
            dialog.payResult.orderCode,
            verifyCode,
            PayResultCallback(dialog)
        )
    }
}
