/*
 * Runs a two-step order in which the game's server places the order first. startPay stores the
 * params and registers this object as the callback of the IntermodalPayProcessor instance. It then
 * broadcasts the product details as string extras. The game's reply arrives in accept as a string
 * map, which is merged with the stored params into a TakeOrderInfo and sent on through
 * buildTakeOrderParams and submitOrder. If the processor instance is null, nothing is sent and no
 * result is reported.
 */
package app.pay.order

import android.content.Intent
import app.gartevia.HashMapCallback
import app.gartevia.IntermodalPayProcessor
import app.gartevia.MetaLoginBroadcastManager
import com.meta.box.data.model.pay.AgentPayVersion
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.pay.TakeOrderInfo
import timber.log.Timber

class JoinPayV1Client : BasePayClient(), HashMapCallback<HashMap<String, String>> {

    override fun accept(protocolParams: HashMap<String, String>?) {
        Timber.d("JoinPayV1Client 游戏的服务器下单后返回的 参数:%s", protocolParams)
        // A null map means the game failed to order, and this failure carries a null code.
        if (protocolParams == null) {
            val message = "游戏下单失败"
            notifyPayFailed(null, message)
        } else {
            // If startPay has not stored params, the reply is dropped silently.
            currentParams?.let { payParams ->
                val takeOrder = TakeOrderInfo().apply {
                    amount = payParams.pPrice
                    // Product code, name, order id ("o"), app key ("a") and extra ("e") come from
                    // the game's map, so any missing key leaves that field null.
                    productCode = protocolParams["pCode"]
                    productName = protocolParams["pName"]
                    count = payParams.pCount
                    cpOrderId = protocolParams["o"]
                    payAmount = payParams.productRealPrice
                    nonce = System.currentTimeMillis().toString()
                    appKey = protocolParams["a"]
                    cpExtra = protocolParams["e"]
                    couponCode = payParams.voucherId
                    productPrice = payParams.pPrice
                    sdkVersion = payParams.sdkVersion
                    sceneCode = payParams.sceneCode
                    fingerprint = payParams.mobilePointsParams?.fingerprint
                    sessionid = payParams.mobilePointsParams?.sessionId
                    phone = payParams.mobilePointsParams?.mobilePhone
                    giveToken = payParams.giveLeCoinInfo?.token
                }
                submitOrder(buildTakeOrderParams(takeOrder, payParams))
            }
        }
    }

    override fun startPay(params: PayParams) {
        currentParams = params
        Timber.d("JoinPayV1Client 去游戏的服务器下单 参数:%s", params)
        IntermodalPayProcessor.instance?.apply {
            this.callback = this@JoinPayV1Client
            val intent = Intent(MetaLoginBroadcastManager.payNotifyAction)
            intent.putExtra("extra_name", params.pName)
            intent.putExtra("extra_code", params.pCode)
            // Numbers are sent as strings, so a count of 3 travels as "3".
            intent.putExtra("extra_count", params.pCount.toString())
            intent.putExtra("extra_price", params.pPrice.toString())
            intent.putExtra("extra_type", params.payType.toString())
            intent.putExtra("extra_voucher", params.voucherId)
            // When the activity reference is empty or cleared, no broadcast goes out and no result
            // is reported from here.
            activityRef?.get()?.sendBroadcast(intent)
        }
    }

    override fun getPayVersion(): AgentPayVersion {
        return AgentPayVersion.VERSION_V1
    }
}
