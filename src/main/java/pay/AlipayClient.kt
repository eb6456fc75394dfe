package pay

import android.content.Intent
import com.meta.box.data.model.pay.AgentPayType
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.pay.PayResultEntity
import com.meta.box.ui.fennovio.PayController
import com.meta.box.ui.pay.AliPayActivity

/**
 * Channel 1: pays the order in Alipay through AliPayActivity, which posts the outcome as a
 * FennoVioResultEvent.
 */
class AlipayClient : PayClient<PayParams>(AgentPayType.PAY_TYPE_ALI) {

    override fun onPayResult(result: PayResultEntity) {
        val activity = PayController.getCurrentActivity()
        val orderInfo = result.aliPayInfo?.aliPayParam
        if (activity == null || orderInfo.isNullOrEmpty()) {
            owner?.onError(params, "支付方式不支持")
            return
        }
        activity.startActivity(Intent(activity, AliPayActivity::class.java).apply {
            putExtra("orderInfo", orderInfo)
            putExtra("orderId", result.orderCode)
            putExtra("gamePackageName", params?.gamePackageName)
        })
        owner?.onCancel(params)
    }
}
