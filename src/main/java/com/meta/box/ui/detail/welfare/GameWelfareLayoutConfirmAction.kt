/*
 * When invoked, it forwards to onLoginRequired on the layout's optional action callback.
 */
package com.meta.box.ui.detail.welfare

class GameWelfareLayoutConfirmAction(private val layout: GameWelfareLayout) : () -> Unit {
    override fun invoke() {
        layout.actionCallback?.onLoginRequired()
    }
}
