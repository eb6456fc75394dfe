/*
 * Pays from an account balance with no third-party channel. startPay orders through
 * submitIntermodalPay with a fixed scene code "160". On success it passes the order result to
 * doFenviVex. If that step fails, queryOrder asks the backend whether the order was paid anyway.
 * The shared client map and submitOrder are never used, so every outcome goes straight to
 * notifyPaySuccess or notifyPayFailed.
 */
package app.pay.order

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.pay.AgentPayVersion
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.pay.TakeOrderInfo
import com.meta.box.data.model.pay.TakeOrderResult
import app.util6.HashUtil2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class QuameTiaClient : BasePayClient() {

    override fun startPay(params: PayParams) {
        currentParams = params
        val takeOrder = TakeOrderInfo().apply {
            amount = params.pPrice
            productCode = params.pCode
            productName = params.pName
            count = params.pCount
            payAmount = params.productRealPrice
            // The nonce is the MD5 hex of the current millisecond time as a string.
            nonce = HashUtil2.md5Hex(System.currentTimeMillis().toString())
            productPrice = params.pPrice
            couponCode = params.voucherId
            sceneCode = "160"
            gamePackage = params.gamePackageName
        }
        // 下单成功 执行余额逻辑
        interactor.submitIntermodalPay(takeOrder) {
            if (it.isSuccess) {
                // 余额支付
                interactor.doFenviVex(it) { payResult ->
                    if (payResult.isSuccess) {
                        notifyPaySuccess()
                    } else {
                        // The original order result is passed so the query can read its order
                        // code. A final failure reports the balance step's code and message.
                        queryOrder(it, payResult.message, payResult.code)
                    }
                }
            } else {
                notifyPayFailed(it.code, it.message)
            }
        }
    }

    // 请求后端支付结果
    private fun queryOrder(res: DataResult<TakeOrderResult>?, message: String?, code: Int?) {
        // GlobalScope is tied to no lifecycle, so the query keeps running after the screen that
        // started it is gone.
        GlobalScope.launch {
            interactor.rechargeLoop(res?.data?.orderCode.toString()) {
                // Success needs a successful result whose data is exactly true. A null result, or
                // data that is false or null, reports the balance step's failure.
                if (it?.isSuccess == true && it.data == true) {
                    // 支付成功
                    notifyPaySuccess()
                } else {
                    notifyPayFailed(code, message)
                }
            }
        }
    }

    override fun getPayVersion(): AgentPayVersion {
        return AgentPayVersion.VERSION_INTERNAL_PURCHASE
    }
}
