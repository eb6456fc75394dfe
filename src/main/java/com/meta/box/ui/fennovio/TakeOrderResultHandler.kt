/*
 * On success, tells the pay executor the payment succeeded; otherwise starts the view model's
 * rechargeLoop in its own scope for the order from the earlier take-order result, with a
 * CounterHolder holding the failure message and code.
 */
package com.meta.box.ui.fennovio

import androidx.lifecycle.viewModelScope
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.pay.TakeOrderResult
import kotlinx.coroutines.launch

class TakeOrderResultHandler(
    private val listener: AssistFennoVioPurchaseFragment.PayExecutor,
    private val result: DataResult<TakeOrderResult>
) : (DataResult<*>) -> Unit {
    override fun invoke(dataResult: DataResult<*>) {
        if (dataResult.isSuccess) {
            listener.notifyPaySuccess()
        } else {
            val message = dataResult.message
            val code = dataResult.code
            val viewModel = listener.host.getPayViewModel()
            val data = result.data
            // A missing order code becomes the string "null".
            val orderCode = java.lang.String.valueOf(data?.orderCode.toString())
            val callback = CounterHolder(listener, message, code)
            viewModel.viewModelScope.launch { viewModel.rechargeLoop(orderCode, callback) }
        }
    }
}
