/*
 * Fetches app info and the retention coupon for the package and price, then passes both to the
 * handler; null params give an empty package and price 0, and errors are swallowed.
 */
package com.meta.box.ui.fennovio

import com.meta.box.data.model.pay.PayParams

suspend fun PayStateHolder.getRetention(payParams: PayParams?, handler: AssistFennoVioCallbacks) {
    runCatching {
        val metaAppInfo = couponInteractor.getMetaAppInfo(payParams?.gamePackageName ?: "")
        couponInteractor.getRetentionCoupon(
            payParams?.gamePackageName ?: "",
            payParams?.pPrice?.toLong() ?: 0L,
        ) { dataResult ->
            handler.showRetentionCoupon(dataResult.data, metaAppInfo)
        }
    }
}
