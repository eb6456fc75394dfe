/*
 * Handles the recharge button. It logs a recharge-click event with the price, then sends the name
 * and number typed into the fragment's recharge tips inputs to the view model's real-name check.
 * The result goes to an InternalRechargeResultCallback built from the price, the fragment and the
 * error message.
 */
package com.meta.box.ui.fennovio

import app.analytics.EventTracker
import app.analytics.EventCatalog
import android.view.View

class RechargeClickListener(
    private val price: Long,
    private val payFragment: AssistFennoVioPurchaseFragment,
    private val errorMessage: String?
) : View.OnClickListener {

    override fun onClick(v: View) {
        payFragment.run {
            EventTracker.trackEvent(
                EventCatalog.PAY_RECHARGE_CLICK,
                mapOf("source" to "combined", "price" to price)
            )
            getPayViewModel().rechargeCheckRealName(
                rechargeTipsBinding.nameInput.text.toString(),
                rechargeTipsBinding.numberInput.text.toString(),
                InternalRechargeResultCallback(price, payFragment, errorMessage)
            )
        }
    }
}
