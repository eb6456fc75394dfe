/*
 * Looks up shared room data by share id and emits one DataResult with an MgsSybeNoResult or an
 * Error. Code 200 with data succeeds; other replies and exceptions become Errors.
 */
package app.mgs.repo

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.MgsSybeNoResult
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

internal suspend fun MgsRepositoryImpl.roomByShareIdSuspend(shareId: String, emit: FlowCollector<DataResult<MgsSybeNoResult>>) {
    val dataResult = try {
        // The body is a one-entry read-only map, built inside the try, unlike the other requests.
        val body = mapOf("shareId" to shareId)
        val responseResult = api.queryShare(body)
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
    // The collector gets one value whatever branch was taken.
    emit.emit(dataResult)
}
