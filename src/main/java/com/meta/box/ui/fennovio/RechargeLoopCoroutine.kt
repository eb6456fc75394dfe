/*
 * Collects the repository's recharge-loop flow for one order and hands each result to the callback
 * on the main dispatcher. The call returns only when the flow completes.
 */
package com.meta.box.ui.fennovio

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AssistFennoVioViewModel.rechargeLoop(
    orderId: String,
    callback: (DataResult<Boolean>) -> Unit
) {
    metaRepository.rechargeLoop(orderId).let { flow ->
        flow.collect { result ->
            withContext(Dispatchers.Main) {
                callback(result)
            }
        }
    }
}
