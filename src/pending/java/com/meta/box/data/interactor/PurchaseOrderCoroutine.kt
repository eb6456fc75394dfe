/*
 * Places an order through the repository and hands every result of its flow to the caller's
 * callback on the main thread.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.pay.TakeOrderInfo
import com.meta.box.data.model.pay.TakeOrderResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * takeOrder implementation; result collected from repository flow.
 */
internal suspend fun PayInteractor.newPurchaseOrderCoroutine(
    takeOrderInfo: TakeOrderInfo,
    callback: (result: DataResult<TakeOrderResult>) -> Unit
) {
    val result = metaRepository.takeOrder(takeOrderInfo)
    result.collect {
        // withContext suspends collection until each result is handed over, so results arrive in
        // order.
        withContext(Dispatchers.Main) {
            TakeOrderCallback(it, callback)
        }
    }
}
