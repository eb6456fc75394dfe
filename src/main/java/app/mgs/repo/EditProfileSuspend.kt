/*
 * Sends a profile edit request and emits exactly one DataResult holding the edited user info or an
 * Error describing why there is none. Server failure codes are passed through, while a missing
 * body and thrown exceptions both use code 0.
 */
package app.mgs.repo

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.MgsEditUserInfo
import com.meta.biz.mgs.data.model.request.MgsEditProfileRequest
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

internal suspend fun MgsRepositoryImpl.editProfileSuspend(request: MgsEditProfileRequest, emit: FlowCollector<DataResult<MgsEditUserInfo>>) {
    val dataResult = try {
        val responseResult = api.editProfileApi(request)
        // For example, a reply with code 403 and message m becomes Error(403, m), and no body is
        // inspected.
        if (responseResult.code == 200) {
            val data = responseResult.data
            if (data == null) {
                Logger2.tag("--http--")
                Logger2.d("code=200 but data is null")
                DataResult.Error(0, "Data Null")
            } else {
                DataResult.Success(data)
            }
        } else {
            val message = responseResult.message
            Logger2.tag("--http--")
            Logger2.d(message)
            DataResult.Error(responseResult.code, message)
        }
    } catch (e: Exception) {
        Logger2.tag("--http--")
        Logger2.e(e)
        DataResult.Error(0, "Crash", e)
    }
    // Exactly one value reaches the collector per call.
    emit.emit(dataResult)
}
