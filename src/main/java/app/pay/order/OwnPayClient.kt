/*
 * Places the order on the platform directly from the params, without the game's server or
 * buildTakeOrderParams. The response then chooses the payment channel: its channel string is
 * converted to the pay type that dispatchPayResult uses to find the registered client. A missing
 * channel or a failed order is reported as a failure.
 */
package app.pay.order

import com.meta.box.data.model.pay.AgentPayVersion
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.pay.TakeOrderInfo

class OwnPayClient : BasePayClient() {

    override fun startPay(params: PayParams) {
        currentParams = params
        interactor.submitPayOrder(params.payChannel, TakeOrderInfo().apply {
            amount = params.pPrice
            productCode = params.pCode
            productName = params.pName
            count = params.pCount
            cpOrderId = params.cpOrderId
            payAmount = params.realPrice
            // The nonce puts the product code in front of the millisecond time, so a code of "gem"
            // gives "gem" followed by the digits.
            nonce = params.pCode + System.currentTimeMillis().toString()
            appKey = params.appkey
            attachJson = params.cpExtra
            extendJson = params.getExtendJson()
            couponCode = params.voucherId
            productPrice = params.pPrice
            sdkVersion = params.sdkVersion
            sceneCode = params.sceneCode
            platformReduceToken = params.memberCommonMemberParams?.platformReduceToken
        }) { result ->
            if (result.isSuccess) {
                val payResult = result.data
                val channel = payResult?.channel
                if (channel != null) {
                    // 按下单返回的渠道发起支付
                    runCatching {
                        dispatchPayResult(
                            channel.toInt(),
                            result
                        )
                    }
                } else {
                    // A null channel is reported with code -1.
                    notifyPayFailed(
                        -1,
                        "暂不支付的支付方式"
                    )
                }
            } else {
                notifyPayFailed(result.code, result.message)
            }
        }
    }

    override fun getPayVersion(): AgentPayVersion {
        return AgentPayVersion.VERSION_OWN
    }
}
