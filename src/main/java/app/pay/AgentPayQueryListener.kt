/*
 * Receives a success from the order query started on cancel. It finishes the V1 payment and closes
 * its page only while friend-help is still pending, then detaches itself from the shared query
 * task.
 */
package app.pay

import com.meta.box.ui.gamepay.task.PayQueryTask
import com.meta.box.data.model.pay.PayParams
import com.meta.box.ui.fennovio.PayController

internal class AgentPayQueryListener(private val controller: AgentPayV1Controller, private val params: PayParams): PayQueryTask.PayQueryListener {
    override fun onPaySuccess(orderId: String) {
        if (PayController.isFriendHelpPending()) {
            controller.finishPay(true, params, null)
            controller.gamePage?.dismiss()
            controller.gamePage = null
        }
        if (PayQueryTask.instance == null) {
            PayQueryTask.instance = PayQueryTask()
        }
        (PayQueryTask.instance as PayQueryTask).listener = null
    }
}
