/*
 * Runs a suspending API call that must yield an ApiResult and returns its data only when the
 * result code equals expectedCode. Anything else is logged and thrown.
 */
package app.repository

import app.result.ApiResultCodeException
import com.meta.box.data.base.ApiNetError
import com.meta.box.data.base.ApiResult
import com.meta.box.data.model.editor.UgcWorkStatus
import timber.log.Timber

class ApiResultSuspendCall(
    private val expectedCode: Int,
    private val block: suspend () -> Any?,
) {
    suspend fun invoke(): Any? {
        val result = runCatching {
            // If the block returns something other than an ApiResult, the cast fails here, so it
            // is reported as an ApiNetError like any thrown exception.
            block() as ApiResult<*>
        }
        // a failed call is logged with its cause and rethrown wrapped
        result.exceptionOrNull()?.let {
            val exception = ApiNetError(it)
            Timber.tag("--http--").e(it, "suspendApi dataClass:${UgcWorkStatus::class.java}")
            throw exception
        }
        val apiResult = result.getOrThrow()
        // For example, expectedCode 200 with a returned code of 500 throws an
        // ApiResultCodeException carrying that code and message.
        if (apiResult.code != expectedCode) {
            val exception = ApiResultCodeException(apiResult.code, apiResult.message, UgcWorkStatus::class)
            Timber.tag("--http--").e(exception, "checkApiResult dataClass:${UgcWorkStatus::class.java}")
            throw exception
        }
        // The data may itself be null; it is returned unchecked.
        return apiResult.data
    }
}
