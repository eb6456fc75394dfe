/*
 * Queries mobile points for an app through metaRepository, building the request from the current
 * mobilePointsParam. Each emitted result is passed to the callback on the main dispatcher, as
 * either success with its data or failure with its message.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.pay.mobile.MobilePointsBody
import com.meta.box.data.model.pay.mobile.MobilePointsInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MobilePointsInteractor.queryMobilePoints(
    appId: String,
    source: String,
    callback: (
        success: Boolean,
        err: String,
        info: MobilePointsInfo?,
    ) -> Unit,
) {

    // A missing session id or fingerprint is sent as an empty string rather than stopping the
    // query, and collect suspends until the flow completes.
    return metaRepository.queryMobilePoints(
        MobilePointsBody(
            mobile = appId,
            sessionid = mobilePointsParam.value?.sessionId ?: "",
            fingerprint = mobilePointsParam.value?.fingerprint ?: "",
            bundleId = "com.sugar.youqu",
            sceneCode = source,
        ),
    ).collect {
        withContext(Dispatchers.Main) {
            if (it.isSuccess) {
                callback(
                    true,
                    "",
                    it.data,
                )
            } else {
                // A failure with no message still reports an empty error string and null info.
                callback(
                    false,
                    it.message ?: "",
                    null,
                )
            }
        }
    }
}
