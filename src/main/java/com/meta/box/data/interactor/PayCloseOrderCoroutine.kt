/*
 * Sends a close request for one order and drains the returned flow with a collector that discards
 * every result, so run reports neither success nor failure.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class PayCloseOrderCoroutine(
    private val interactor: PayInteractor,
    private val orderId: String,
) {

    object CloseOrderCollector : FlowCollector<DataResult<Any?>> {
        // The close result is ignored
        override suspend fun emit(value: DataResult<Any?>) {
        }
    }

    suspend fun run() {
        interactor.metaRepository.closeOrder(orderId)
            .collect(CloseOrderCollector)
    }
}
