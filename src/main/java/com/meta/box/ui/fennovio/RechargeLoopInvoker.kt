/*
 * Starts an order-status polling loop through the invoker it is called with, sending a
 * "rechargeLoop" request with the pay version, order code and a bundle of loop settings. The
 * version is 1 only when the owner's pay params use agent version V1, otherwise 2.
 */
package com.meta.box.ui.fennovio

import androidx.core.os.bundleOf
import com.meta.box.assist.library.callback.IInvoker
import com.meta.box.data.model.pay.AgentPayVersion
import com.meta.box.data.model.pay.PayParams
import timber.log.Timber

class RechargeLoopInvoker(
    private val owner: AssistFennoVioFragment,
    private val orderCode: String?,
    private val params: PayParams,
    private val isHelpPay: Boolean,
) : (IInvoker) -> Unit {
    override fun invoke(theInvoker: IInvoker) {
        val owner = this.owner
        val payVersion = if (owner.payParams.agentPayVersion == AgentPayVersion.VERSION_V1) 1 else 2
        // Total polling time is 60 × 20 × 1000 = 1,200,000 ms, i.e. 20 minutes, checked every 1000
        // ms.
        val loopTotalTime = 60L * 20 * 1000
        val interval = 1000L
        var v1OldAction: String? = null
        // The legacy return action is set only for version 1 with a 31-character order code; in
        // every other case it stays null.
        if (payVersion == 1 && !orderCode.isNullOrEmpty() && orderCode.length == 31) {
            v1OldAction = "com.meta.mpg.PAY_RETURN"
        }
        Timber.d(
            "rechargeLoop payVersion:" +
                    payVersion +
                    " orderCode:" +
                    orderCode +
                    ", v1OldAction:" +
                    v1OldAction
        )
        theInvoker.invoke(
            "rechargeLoop",
            payVersion,
            orderCode,
            bundleOf(
                Pair("loopTotalTime", loopTotalTime),
                Pair("interval", interval),
                Pair("cpOrderId", params.cpOrderId),
                Pair("v1OldAction", v1OldAction),
                Pair("isHelpPay", isHelpPay)
            )
        )
    }
}
