/*
 * Cancel action for the recharge notice, which finishes the purchase fragment with a cancel tag.
 */
package com.meta.box.ui.fennovio

class RechargeTipsCancelAction2(
    private val fragment: AssistFennoVioPurchaseFragment
) : () -> Unit {
    override fun invoke() {
        fragment.finishWithMessage("RechargeTips取消")
    }
}
