package com.meta.box.ui.fennovio

import com.meta.box.data.base.DataResult

/**
 * Receives the recharge-loop result after a failed in-app purchase: only a successful reply whose
 * data is true counts as paid; anything else reports the failure code and message given at
 * construction.
 */
class CounterHolder(
    private val listener: AssistFennoVioPurchaseFragment.PayExecutor,
    private val message: String?,
    private val code: Int?
) : (DataResult<Boolean>) -> Unit {
    override fun invoke(result: DataResult<Boolean>) {
        if (result.isSuccess && result.data == true) {
            listener.notifyPaySuccess()
        } else {
            listener.notifyPayFailed(code, message)
        }
    }
}
