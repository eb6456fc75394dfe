package pay

import com.meta.box.data.model.pay.AgentPayType
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.pay.PayResultEntity

/**
 * Channel 16 (trial build): the backend settles the order itself, so its successful reply is the
 * payment.
 */
class SimulatePayClient : PayClient<PayParams>(AgentPayType.PAY_TYPE_SIMULATE) {

    override fun onPayResult(result: PayResultEntity) {
        owner?.onSuccess(params)
    }
}
