/*
 * Confirm action for the recharge warning that ends the purchase fragment through
 * finishWithMessage with the "RechargeWarning确认" label.
 */
package com.meta.box.ui.gamepay

import com.meta.box.ui.fennovio.AssistFennoVioPurchaseFragment

internal class RechargeWarningConfirmAction(
    private val fragment: AssistFennoVioPurchaseFragment
) : () -> Unit {

    override fun invoke() {
        fragment.finishWithMessage("RechargeWarning确认")
    }
}
