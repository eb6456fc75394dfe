/*
 * Sends a message request for a mobile-points order and reports each result to a callback on the
 * main thread. send builds the request body from the constructor values and collects the
 * repository flow. Every emission goes through the collector, which runs SmsCodeCallback on
 * Dispatchers.Main.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.pay.mobile.MobilePointsOrderMsgBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class MobileSmsCodeSender(
    private val orderNo: String,
    private val sceneCode: String,
    private val mobile: String,
    private val interactor: MobilePointsInteractor,
    private val callback: (Boolean, String) -> Unit,
) {

    /**
     * Suspends until the repository flow completes, so the callback may run once for each
     * emission.
     */
    suspend fun send() {
        interactor.metaRepository.sendMobilePointsOrderMsg(
            MobilePointsOrderMsgBody().apply {
                orderNo = this@MobileSmsCodeSender.orderNo
                sceneCode = this@MobileSmsCodeSender.sceneCode
                bundleId = "com.sugar.youqu"
                mobile = this@MobileSmsCodeSender.mobile
            }
        ).collect(SendSmsResultCollector(callback))
    }

    private class SendSmsResultCollector<T>(
        private val callback: (Boolean, String) -> Unit,
    ) : FlowCollector<T?> {
        override suspend fun emit(value: T?) {
            // An emission that is not a DataResult throws ClassCastException here, which ends
            // collection.
            val dataResult = value as DataResult<*>
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Main, SmsCodeCallback(callback, dataResult, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
