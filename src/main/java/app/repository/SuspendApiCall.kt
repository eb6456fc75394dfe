/*
 * Runs one API call and returns its data only when the result code equals successCode. A thrown
 * failure is wrapped in ApiNetError, and a wrong code becomes ApiResultCodeException. Both are
 * logged under the "--http--" tag before being thrown.
 */
package app.repository

import app.result.ApiResultCodeException
import com.meta.box.data.base.ApiNetError
import com.meta.box.data.base.ApiResult
import com.meta.box.data.model.MyGameListApiResult
import timber.log.Timber

class SuspendApiCall(
    private val successCode: Int,
    private val block: suspend () -> ApiResult<MyGameListApiResult>
) : suspend () -> MyGameListApiResult? {

    override suspend fun invoke(): MyGameListApiResult? {
        val result = runCatching { block() }.getOrElse { e ->
            val error = ApiNetError(e)
            Timber.tag("--http--")
            Timber.e(e, "suspendApi dataClass:${MyGameListApiResult::class.java}")
            throw error
        }
        // With successCode 200, a result with code 500 throws here even if it carries data.
        if (result.code != successCode) {
            val error = ApiResultCodeException(result.code, result.message, MyGameListApiResult::class)
            Timber.tag("--http--")
            Timber.e(error, "checkApiResult dataClass:${MyGameListApiResult::class.java}")
            throw error
        }
        // This can be null even on success, because no null check is made.
        return result.data
    }
}
