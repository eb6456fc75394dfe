/*
 * Handles leaving the exit view. It logs the click and hides exitBinding, then goes to help-pay
 * when opened from pay confirm. Otherwise it restores the pay panel, or shows the pay channels if
 * the pay binding was never created.
 */
package com.meta.box.ui.fennovio

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.meta.box.data.model.pay.PayChannelInfo
import com.meta.box.data.model.pay.PayParams

class PayExitClickAction(
    private val payParams: PayParams,
    private val fragment: AssistFennoVioFragment,
    private val payChannels: ArrayList<PayChannelInfo>?,
    private val fromPayConfirm: Boolean
) : (View) -> Unit {
    override fun invoke(view: View) {
        EventTracker.trackEvent(EventCatalog.PAY_EXIT_CLICK)
        fragment.exitBinding?.root?.visibility = View.GONE
        if (fromPayConfirm) {
            fragment.showHelpPay(payParams)
        } else {
            // payBinding 可能尚未初始化
            val payBinding = try {
                fragment.payBinding
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            if (payBinding != null) {
                payBinding.root.visibility = View.VISIBLE
            } else {
                // With no pay binding and null payChannels, nothing else is shown once the exit
                // view is hidden.
                payChannels?.let {
                    fragment.showPayChannels(payParams, it)
                }
            }
        }
    }
}
