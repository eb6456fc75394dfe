/*
 * Swaps the fenviVex panel for the pay panel, shows the loading state, and starts payment with the
 * held params.
 */
package com.meta.box.ui.fennovio

import android.view.View
import com.meta.box.data.model.pay.PayParams
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone

class PayConfirmShowClickAction(
    private val fragment: AssistFennoVioFragment,
    private val payParams: PayParams,
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.apply {
            fenviVexBinding.root.gone(true)
            payBinding.root.setVisibilityAnimatedPartial()
            // The panel switch and loading state are applied before startPay, so they are already
            // in place whatever startPay does next.
            showPayLoading()
            pay.startPay(payParams)
        }
    }
}
