/*
 * When invoked, it reports login required to the layout's action callback, if one is set.
 */
package com.meta.box.ui.detail.welfare

class GameWelfareLayoutCancelAction(private val layout: GameWelfareLayout) : () -> Unit {
    override fun invoke() {
        layout.actionCallback?.onLoginRequired()
    }
}
