/*
 * Sends a batch uuid request and emits a single DataResult wrapping the returned list of
 * UuidsResult. A 200 reply with data succeeds, and other outcomes become Error values built by the
 * same rules as the sibling requests.
 */
package app.mgs.repo

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.UuidsResult
import com.meta.biz.mgs.data.model.request.GetOpenIdByUuidRequest
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

internal suspend fun MgsRepositoryImpl.openIdByUuidSuspend(request: GetOpenIdByUuidRequest, emit: FlowCollector<DataResult<List<UuidsResult>>>) {
    val dataResult = try {
        val responseResult = api.batchTransUuidsApi(request)
        if (responseResult.code == 200) {
            val data = responseResult.data
            if (data == null) {
                Logger2.tag("--http--")
                Logger2.d("code=200 but data is null")
                DataResult.Error(0, "Data Null")
            } else {
                // An empty list is still non-null, so it counts as Success, not Data Null.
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
        // Anything thrown by the api call lands here as code 0, and the exception itself is kept
        // on the Error for the caller.
        DataResult.Error(0, "Crash", e)
    }
    emit.emit(dataResult)
}
