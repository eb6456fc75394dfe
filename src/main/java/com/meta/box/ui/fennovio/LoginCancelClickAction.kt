/*
 * Finishes the activity at once, with a reason message, when login for paying is cancelled.
 */
package com.meta.box.ui.fennovio

class LoginCancelClickAction(private val fragment: AssistFennoVioFragment) : () -> Unit {
    override fun invoke() {
        fragment.finishActivityNow("LoginForPay取消")
    }
}
