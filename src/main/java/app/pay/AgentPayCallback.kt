/*
 * Turns the V1 agent pay page's results into controller calls. A success finishes the payment, and
 * a closed help page dispatches the error and then fails it. A cancel reports failure and may
 * start a shared order query that can still finish the payment as paid.
 */
package app.pay

import com.meta.box.ui.gamepay.task.PayQueryTask
import com.meta.box.data.model.pay.PayParams
import com.meta.box.ui.fennovio.PayController
import com.meta.box.ui.fennovio.PayResultListener
import timber.log.Timber

internal class AgentPayCallback(private val controller: AgentPayV1Controller): PayResultListener {
    override fun onPayCancelled(payParams: PayParams?) {
        Timber.d("JoinV1AgentPay  onStartThirdPay")
        controller.reportPaymentFailed(payParams)

        Timber.d("JoinV1AgentPay  rechargeLoop")
        val orderCode = payParams?.orderCode
        val payChannel = payParams?.payChannel
        // Channel 1 and a missing order code skip the query, and only a friend-help payment still
        // flagged as running is polled for a late payment.
        if (payChannel != 1 && orderCode != null) {
            if (PayController.isPaying() && PayController.isFriendHelpPending()) { //补单
                if (PayQueryTask.instance == null) {
                    PayQueryTask.instance = PayQueryTask()
                }
                val payQueryTask = PayQueryTask.instance as PayQueryTask
                // The listener is set before start so that a success found by the query reaches
                // the controller with these params.
                payQueryTask.listener = AgentPayQueryListener(controller, payParams!!)
                if (PayQueryTask.instance == null) {
                    PayQueryTask.instance = PayQueryTask()
                }
                (PayQueryTask.instance as PayQueryTask).start(orderCode)
            }
        }
    }

    override fun onHelpPaySucceeded(payParams: PayParams?) {
        Timber.d("JoinV1AgentPay  onPaySuccess")
        payParams?.let {
            controller.finishPay(true, payParams, null)
        }
    }

    override fun onHelpPageClosed(
        payParams: PayParams?,
        errorCode: Int?,
        errorMessage: String?
    ) {
        Timber.d("JoinV1AgentPay  onPayFailed%s", errorMessage)
        errorCode.let { code ->
            controller.dispatchFailedMessage(code, errorMessage, payParams?.agentPayVersion, (payParams?.productRealPrice ?: 0).toLong())
        }
        AgentPayV1Controller.failPay(controller, payParams, errorMessage)
    }

}
