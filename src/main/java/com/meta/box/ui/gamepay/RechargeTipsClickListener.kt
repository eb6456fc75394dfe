/*
 * Confirm click on the recharge tips. It records RECHARGE_TIPS_CONFIRM with source "combined" and
 * the price, then sends the typed name and number to the view model's real-name check. The result
 * goes to a callback holding the same price, fragment and error message.
 */
package com.meta.box.ui.gamepay

import com.meta.box.ui.fennovio.AssistFennoVioFragment

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.meta.box.ui.fennovio.CombinedRechargeResultCallback

internal class RechargeTipsClickListener(
    private val price: Long,
    private val fragment: AssistFennoVioFragment,
    private val errorMessage: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        EventTracker.trackWithMap(
            EventCatalog.RECHARGE_TIPS_CONFIRM,
            mapOf(
                "source" to "combined",
                "price" to price
            )
        )

        val viewModel = fragment.viewModel
        // Both inputs are passed exactly as typed, with no trimming or empty check here.
        val name = fragment.rechargeTipsBinding.nameInput.text.toString()
        val number = fragment.rechargeTipsBinding.numberInput.text.toString()

        val callback = CombinedRechargeResultCallback(price, fragment, errorMessage)
        viewModel.rechargeCheckRealName(name, number, callback)
    }
}
