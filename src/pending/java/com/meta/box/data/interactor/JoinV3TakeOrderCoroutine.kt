/*
 * Places a V3 take-order request with the given parameters and pay type, and delivers each emitted
 * result to the callback on the main thread through PayResultCallback.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.pay.PayResultEntity
import com.meta.box.data.model.pay.TakeOrderParams
import com.meta.box.data.model.pay.mobile.MobilePointsParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class JoinV3TakeOrderCoroutine(
    private val payInteractor: PayInteractor,
    private val takeOrderParams: TakeOrderParams,
    private val payType: Int,
    private val pointsParam: MobilePointsParam,
    private val callback: (DataResult<PayResultEntity>) -> Unit,
) {

    /**
     * Suspends until the repository flow completes. Collection runs in the caller's context; only
     * the callback step switches to Dispatchers.Main.
     */
    suspend fun join() {
        payInteractor.metaRepository.takeOrderV3(takeOrderParams, payType, pointsParam)
            .collect(JoinV3TakeOrderCollector(callback))
    }

    private class JoinV3TakeOrderCollector(
        private val callback: (DataResult<PayResultEntity>) -> Unit,
    ) : FlowCollector<DataResult<PayResultEntity>> {
        override suspend fun emit(value: DataResult<PayResultEntity>) {
            withContext(Dispatchers.Main, PayResultCallback(value, callback))
        }
    }
}
