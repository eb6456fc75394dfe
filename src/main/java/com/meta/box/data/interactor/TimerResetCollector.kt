/*
 * Handles a countdown reset result for LogoffInteractor: a success whose data is true zeroes the
 * countdown and cancels and clears its timer, and the callback receives that boolean.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class TimerResetCollector(
    private val owner: LogoffInteractor,
    private val callback: ((Boolean) -> Unit)?
) : FlowCollector<DataResult<Boolean>> {

    override suspend fun emit(value: DataResult<Boolean>) {
        val result = value.isSuccess && value.data == true
        if (result) {
            owner.countdownSeconds = 0L
            owner.countDownTimer?.cancel()
            owner.countDownTimer = null
        }
        callback?.invoke(result)
    }
}
