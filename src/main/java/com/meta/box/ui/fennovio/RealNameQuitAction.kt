package com.meta.box.ui.fennovio

/**
 * Quit button of the visitor-login notice (code 233233233) in the purchase dialog.
 */
class RealNameQuitAction(private val fragment: AssistFennoVioPurchaseFragment) : () -> Unit {
    override fun invoke() {
        fragment.finishWithMessage("LoginForPay取消")
    }
}
