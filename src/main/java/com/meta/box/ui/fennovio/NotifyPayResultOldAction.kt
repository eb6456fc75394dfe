/*
 * Reports a pay result through the old invoker action, sending the PAY_RETURN action with a
 * bundle. In it, payStatus is 0 on success or -1 otherwise, and cpOrderId is sent as payOrderId.
 */
package com.meta.box.ui.fennovio

import android.os.Bundle
import com.meta.box.assist.library.callback.IInvoker
import com.meta.box.data.model.pay.PayParams

class NotifyPayResultOldAction(
    private val payParams: PayParams,
    private val success: Boolean
) : (IInvoker) -> Unit {

    override fun invoke(invoker: IInvoker) {
        val arg = Bundle().apply { putInt("payStatus", if (success) 0 else -1); putString("payOrderId", payParams.cpOrderId) }
        invoker("notificationFennoVioResultOld", 0, "com.meta.mpg.PAY_RETURN", arg)
    }
}
