/*
 * Confirm action for the recharge notice: it hides the tips first, then either finishes with a
 * confirm tag or shows the tips again.
 */
package com.meta.box.ui.fennovio

class RechargeTipsConfirmAction2(
    private val fragment: AssistFennoVioPurchaseFragment,
    private val confirmable: Boolean,
    private val sourceTag: String?,
    private val price: Long
) : () -> Unit {
    override fun invoke() {
        fragment.hideRechargeTips()
        if (confirmable) {
            fragment.finishWithMessage("RechargeTips确认")
        } else {
            // This branch follows a 再次认证 press and re-shows the tips with the same price and
            // sourceTag.
            fragment.showRechargeTips(price, sourceTag)
        }
    }
}
