/*
 * Asks the game, through the IInvoker, to place the v1 order on its own server by sending the
 * sendToGameGetServerPayParams action with the product fields from PayParams in a bundle.
 */
package com.meta.box.ui.fennovio

import androidx.core.os.bundleOf
import com.meta.box.assist.library.callback.IInvoker
import com.meta.box.data.model.pay.PayParams
import timber.log.Timber

/**
 * v1 支付：让游戏去服务器下单
 */
class JoinPayV1InvokeCallback(
    private val params: PayParams
) : (IInvoker) -> Unit {

    override fun invoke(invoker: IInvoker) {
        Timber.d("JoinPayV1Client \u53bb\u6e38\u620f\u7684\u670d\u52a1\u5668\u4e0b\u5355 \u53c2\u6570:%s", params)
        // Count, price and pay type are converted with toString, so the receiver reads these
        // numeric values as text.
        invoker.invoke(
            "sendToGameGetServerPayParams",
            0,
            "v1 pay",
            bundleOf(
                "extra_name" to params.pName,
                "extra_code" to params.pCode,
                "extra_count" to params.pCount.toString(),
                "extra_price" to params.pPrice.toString(),
                "extra_type" to params.payType.toString(),
                "extra_voucher" to params.voucherId
            )
        )
    }
}
