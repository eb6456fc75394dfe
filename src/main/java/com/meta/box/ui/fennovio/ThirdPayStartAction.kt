/*
 * Tells the invoker that a third-party payment is starting, passing the pay channel, or 0 when the
 * params are null.
 */
package com.meta.box.ui.fennovio

import com.meta.box.assist.library.callback.IInvoker
import com.meta.box.data.model.pay.PayParams

class ThirdPayStartAction(
    private val payParams: PayParams?
) : (IInvoker) -> Unit {

    override fun invoke(invoker: IInvoker) {
        invoker("onStartThirdPay", payParams?.payChannel ?: 0, null, null)
    }
}
