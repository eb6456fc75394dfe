/*
 * Confirm action for the recharge tips. It always hides the tips first, then either finishes the
 * activity or shows the tips again.
 */
package com.meta.box.ui.gamepay

import com.meta.box.ui.fennovio.AssistFennoVioFragment

internal class RechargeTipsConfirmAction(
    private val fragment: AssistFennoVioFragment,
    private val showConfirm: Boolean,
    private val message: String,
    private val delayMillis: Long
) : () -> Unit {

    override fun invoke() {
        fragment.hideRechargeTips()
        // When showConfirm is false, the tips reappear after delayMillis with the stored message.
        if (showConfirm) {
            fragment.finishActivityNow("RechargeTips确认")
        } else {
            fragment.showRechargeTips(delayMillis, message)
        }
    }
}
