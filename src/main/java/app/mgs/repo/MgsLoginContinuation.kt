/*
 * Calls the login API and emits one DataResult to the flow: success for code 200 with data, code 0
 * "Data Null" for a 200 without data, the server's code and message otherwise, or code 0 "Crash"
 * with the exception if the call throws.
 */
package app.mgs.repo

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.MgsUserInfo
import com.meta.biz.mgs.data.model.request.MgsCommonRequest
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

internal suspend fun FlowCollector<DataResult<MgsUserInfo>>.mgsLogin(repository: MgsRepositoryImpl, request: MgsCommonRequest) {
    val value: DataResult<MgsUserInfo> = try {
            val data = repository.api.loginApi(request)
            if (data.code == 200) {
                data.data?.let { DataResult.Success(it) } ?: run {
                    Logger2.tag("--http--")
                    Logger2.d("code=200 but data is null")
                    DataResult.Error(0, "Data Null")
                }
            } else {
                val message = data.message
                Logger2.tag("--http--")
                Logger2.d(message)
                DataResult.Error(data.code, message)
            }
        } catch (e: Exception) {
            Logger2.tag("--http--")
            Logger2.e(e)
            DataResult.Error(0, "Crash", e)
    }
    // Emitting after the try keeps collector exceptions out of the Crash result.
    this.emit(value)
}
