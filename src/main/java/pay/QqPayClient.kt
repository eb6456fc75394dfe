package pay

import com.meta.box.data.model.pay.AgentPayType
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.pay.PayResultEntity

/**
 * Channel 4: QQ wallet. The app holds no QQ wallet pay entry, so the order is reported as not
 * payable here.
 */
class QqPayClient : PayClient<PayParams>(AgentPayType.PAY_TYPE_QQ) {

    override fun onPayResult(result: PayResultEntity) {
        owner?.onError(params, "支付方式不支持")
    }
}
