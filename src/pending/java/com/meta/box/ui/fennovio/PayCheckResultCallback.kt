/*
 * Maps a boolean check result to the PayExecutor: success is reported only when the call succeeded
 * and its data is exactly true.
 */
package com.meta.box.ui.fennovio

import com.meta.box.data.base.DataResult
import com.meta.box.ui.fennovio.PayCheckHelper.PayExecutor

/**
 * 支付结果
 *
 * @see PayExecutor
 */
class PayCheckResultCallback(
    private val presenter: PayExecutor, private val message: String, private val code: Int?
) : (DataResult<Boolean>) -> Unit {

    override fun invoke(result: DataResult<Boolean>) {
        if (result.isSuccess && result.data == true) {
            presenter.onPaySuccess()
        } else {
            // A failed call, or a success carrying false or null, reports the stored code and
            // message.
            presenter.onPayFailed(code, message)
        }
    }
}
