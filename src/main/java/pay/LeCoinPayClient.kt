package pay

import com.meta.box.data.model.pay.AgentPayType
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.pay.PayResultEntity

/**
 * Channel 32: paid from the LeCoin balance by the backend, so its successful reply is the payment.
 */
class LeCoinPayClient : PayClient<PayParams>(AgentPayType.PAY_TYPE_LECOIN) {

    override fun onPayResult(result: PayResultEntity) {
        owner?.onSuccess(params)
    }
}
