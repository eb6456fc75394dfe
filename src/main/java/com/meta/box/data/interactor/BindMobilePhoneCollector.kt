/*
 * Handles each result of the recent-bound-info lookup: on success it stores the phone as the
 * recent bound info on Dispatchers.Main, then always passes the success flag to callback.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class BindMobilePhoneCollector(
    private val callback: (Boolean) -> Unit,
    private val interactor: MobilePointsInteractor,
    private val phone: String,
) : FlowCollector<DataResult<Any>> {
    override suspend fun emit(it: DataResult<Any>) {
        if (it.isSuccess()) {
            withContext(Dispatchers.Main) {
                SaveRecentBoundPhoneCoroutine(interactor, phone).invoke()
            }
        }
        callback(it.isSuccess())
    }
}
