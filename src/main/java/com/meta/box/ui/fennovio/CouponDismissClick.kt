/*
 * Click handler that ignores which view was clicked and asks the fragment to show its pay-exit
 * panel with the captured params and channels, passing false.
 */
package com.meta.box.ui.fennovio

import android.view.View
import com.meta.box.data.model.pay.PayChannelInfo
import com.meta.box.data.model.pay.PayParams

class CouponDismissClick(
    private val payParams: PayParams,
    private val fragment: AssistFennoVioFragment,
    private val payChannelInfos: ArrayList<PayChannelInfo>?
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.showPayExit(payParams, payChannelInfos, false)
    }
}
