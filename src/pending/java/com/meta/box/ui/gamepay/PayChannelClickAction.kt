/*
 * Click action for a pay channel that starts the view model's pay check with the stored payParams.
 */
package com.meta.box.ui.gamepay

import android.view.View
import com.meta.box.data.model.pay.PayParams

internal class PayChannelClickAction(
    private val payParams: PayParams,
    private val fragment: AssistFennoVioPurchaseFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.payViewModel.startPayCheck(payParams)
    }
}
