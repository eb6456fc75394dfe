package pay

import app.bindphone.MobilePointsPayDialog
import com.meta.box.data.model.pay.AgentPayType
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.pay.PayResultEntity
import com.meta.box.ui.fennovio.PayController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Channel 69: carrier points. The verification-code dialog confirms the order; its answer reaches
 * onPaySuccess or onPayFailed on the main thread (MobilePointsPayLambda).
 */
class MobilePointsPayCallback : PayClient<PayParams>(AgentPayType.PAY_TYPE_MOBILE_POINTS) {

    override fun onPayResult(result: PayResultEntity) {
        val activity = PayController.getCurrentActivity()
        if (activity == null) {
            onPayFailed("支付方式不支持")
            return
        }
        activity.runOnUiThread {
            MobilePointsPayDialog(activity, activity.application, result, params) { success ->
                GlobalScope.launch(
                    Dispatchers.Main,
                    block = MobilePointsPayLambda(success, this, null) as suspend CoroutineScope.() -> Unit
                )
            }.show()
        }
    }

    fun onPaySuccess() {
        owner?.onSuccess(params)
    }

    fun onPayFailed(message: String) {
        owner?.onError(params, message)
    }
}
