/*
 * When invoked, it asks the delegate's welfare callback to refresh welfare.
 */
package com.meta.box.ui.detail.welfare

class DelegateActionCallback(private val delegate: GameWelfareDelegate) : () -> Unit {
    override fun invoke() {
        delegate.welfareCallback.refreshWelfare()
    }
}
