/*
 * Confirming payment logs PAY_CONFIRM_CLICK, then opens the exit view with the held params,
 * passing null and true as the remaining arguments.
 */
package com.meta.box.ui.fennovio

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.meta.box.data.model.pay.PayParams

class PayConfirmClickAction(
    private val fragment: AssistFennoVioFragment,
    private val payParams: PayParams
) : (View) -> Unit {
    override fun invoke(view: View) {
        EventTracker.trackEvent(EventCatalog.PAY_CONFIRM_CLICK)
        fragment.showPayExit(payParams, null, true)
    }
}
