package pay

import android.content.Intent
import com.meta.box.data.model.pay.AgentPayType
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.pay.PayResultEntity
import com.meta.box.ui.fennovio.PayController
import com.meta.box.ui.pay.WeChatPayActivity

/**
 * Channel 2: pays the order in WeChat through WeChatPayActivity, which posts the outcome as a
 * FennoVioResultEvent; the order code travels as extData.
 */
class WechatPayClient : PayClient<PayParams>(AgentPayType.PAY_TYPE_WX) {

    override fun onPayResult(result: PayResultEntity) {
        val activity = PayController.getCurrentActivity()
        val info = result.wxPayInfo
        if (activity == null || info == null) {
            owner?.onError(params, "支付方式不支持")
            return
        }
        activity.startActivity(Intent(activity, WeChatPayActivity::class.java).apply {
            putExtra("gamePkgName", params?.gamePackageName)
            putExtra("partnerId", result.merchantId)
            putExtra("prepayId", info.prepayId)
            putExtra("nonceStr", info.nonceStr)
            putExtra("timeStamp", info.timestamp)
            putExtra("sign", info.sign)
            putExtra("extData", result.orderCode)
        })
        owner?.onCancel(params)
    }
}
