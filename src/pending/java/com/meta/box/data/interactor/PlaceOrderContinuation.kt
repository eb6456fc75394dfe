/*
 * Collects the repository's place-order flow and hands each result, with the callback, to
 * notifyPlaceOrderResult on the main dispatcher.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.pay.PayResultEntity
import com.meta.box.data.model.pay.TakeOrderInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Places an order and reports every result to [callback] on the main thread.
 */
class PlaceOrderContinuation(
    private val payInteractor: PayInteractor,
    private val payChannel: Int,
    private val orderInfo: TakeOrderInfo,
    private val callback: (DataResult<PayResultEntity>) -> Unit,
) {
    suspend operator fun invoke() {
        payInteractor.metaRepository.placeOrder(payChannel, orderInfo).collect {
            // The collector suspends until this main-thread call returns, so results reach the
            // callback one at a time and in flow order.
            withContext(Dispatchers.Main) {
                notifyPlaceOrderResult(it, callback)
            }
        }
    }
}
