/*
 * Confirm callback for the recharge warning that finishes the host activity at once.
 */
package com.meta.box.ui.fennovio

class RechargeWarningConfirmAction2(
    private val fragment: AssistFennoVioFragment
) : () -> Unit {

    override fun invoke() {
        fragment.finishActivityNow("RechargeWarning确认")
    }
}
