/*
 * Receives Binder callbacks from the assist side and, for the handled action, turns the game
 * server's order reply into a TakeOrderInfo and submits it through the fragment's pay client. The
 * order combines two sources: identifiers from the reply map and amounts from the client's current
 * payParams. A missing reply fails the payment instead of submitting an order.
 */
package com.meta.box.ui.gamepay

import com.meta.box.ui.fennovio.AssistFennoVioFragment

import android.os.Bundle
import com.meta.box.assist.library.callback.IInvoker
import com.meta.box.data.model.pay.TakeOrderInfo
import app.pay.order.BasePayClient
import timber.log.Timber

/**
 * Binder callback from the assist side. Only "receiverFennoVioParams" is handled, and every other
 * action is ignored.
 */
class AssistFennoVioCallbackInvoker(private val fragment: AssistFennoVioFragment) : IInvoker.Stub() {
    override fun invoke(action: String?, what: Int, arg: String?, extras: Bundle?) {
        Timber.d("AssistFennoVioFragment callback action:$action, what:$what, arg:$arg, extras:$extras")
        when (action) {
            "receiverFennoVioParams" -> {
                val pay = this.fragment.pay
                // The cast gives null when the extras are absent, the key is missing or the value
                // is not a HashMap; each of these cases ends in notifyPayFailed with no order
                // submitted.
                val hashMap = extras?.getSerializable("metaapp_assist_extras_key") as? HashMap<String, String>
                Timber.d("JoinPayV1Client 游戏的服务器下单后返回的 参数:%s", hashMap)
                if (hashMap == null) {
                    pay.notifyPayFailed(null, "游戏下单失败")
                    return
                }

                val bean = pay.payParams

                // Product code, name, cp order id, app key and extra come from the reply keys
                // pCode, pName, o, a and e, and any missing key leaves that field null. Price,
                // count, real price, voucher, sdk version and scene come from payParams.
                val arrayList = TakeOrderInfo().apply {
                    // amount and productPrice both take pPrice, while payAmount takes
                    // productRealPrice.
                    amount = bean.pPrice
                    productCode = hashMap["pCode"]
                    productName = hashMap["pName"]
                    count = bean.pCount
                    cpOrderId = hashMap["o"]
                    payAmount = bean.productRealPrice
                    // The nonce is the clock's epoch milliseconds at the moment of the call, as a
                    // string.
                    nonce = System.currentTimeMillis().toString()
                    appKey = hashMap["a"]
                    cpExtra = hashMap["e"]
                    couponCode = bean.voucherId
                    productPrice = bean.pPrice
                    sdkVersion = bean.sdkVersion
                    sceneCode = bean.sceneCode
                }

                // The submit parameters are built from both the new order info and the same
                // payParams it was filled from.
                pay.submitOrder(pay.buildTakeOrderParams(arrayList, bean))

            }

            else -> {}
        }
    }
}
