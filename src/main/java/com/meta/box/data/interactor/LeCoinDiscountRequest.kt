/*
 * Fetches a payment discount and the user balance together, and hands each pair to a callback on
 * the main thread.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.pay.PaymentDiscountInfo
import com.meta.box.data.model.pay.PaymentDiscountResult
import com.meta.box.data.model.privilege.UserBalance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

class LeCoinDiscountRequest(
    private val interactor: PayInteractor,
    private val discountInfo: PaymentDiscountInfo,
    private val callback: (Pair<PaymentDiscountResult?, UserBalance?>) -> Unit
) : FlowCollector<Pair<PaymentDiscountResult?, UserBalance?>> {

    /**
     * combine waits until both flows have a value and then emits again whenever either one does,
     * so the callback can run several times. An exception anywhere upstream is delivered instead
     * as null to null.
     */
    suspend fun request() {
        combine(
            interactor.metaRepository.getPaymentDiscount(discountInfo),
            interactor.metaRepository.getUserBalance()
        ) { discount, balance ->
            // a failed discount lookup still reports the balance
            Pair(if (discount.isSuccess) discount.data else null, balance.data)
        }.catch {
            withContext(Dispatchers.Main) {
                callback.invoke(null to null)
            }
        }.collect(this)
    }

    override suspend fun emit(value: Pair<PaymentDiscountResult?, UserBalance?>) {
        withContext(Dispatchers.Main) {
            callback.invoke(value)
        }
    }
}
