package pay

import com.meta.box.data.model.pay.AgentPayType
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.pay.PayResultEntity

/**
 * Channel 3: a friend pays. The order reply carries the QR code; onCancel makes the pay page show
 * the help-pay page with it, and the friend's payment is polled from there.
 */
class HelpPayClient : PayClient<PayParams>(AgentPayType.PAY_TYPE_HELP_PAY) {

    override fun onPayResult(result: PayResultEntity) {
        owner?.onCancel(params)
    }
}
