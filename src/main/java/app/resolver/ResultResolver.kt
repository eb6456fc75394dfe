/*
 * Turns a suspending API call into a DataResult. Code 200 gives success with the payload. Any
 * other code logs the message and gives an error holding a ServerResponseException. A thrown
 * Exception is logged and returned as the error.
 */
package app.resolver

import com.meta.box.biz.friend.internal.model.ApiResult
import com.meta.box.biz.friend.model.DataResult
import errors.ServerResponseException
import timber.log.Timber

object ResultResolver {

    suspend fun <T> resolve(block: suspend () -> ApiResult<T>): DataResult<T> {
        try {
            val result = block()
            if (result.code == 200) {
                return DataResult.success(result.data)
            } else {
                val message = result.message
                Timber.tag("--http--")
                Timber.e(message)
                return DataResult.error(
                    ServerResponseException("Error server response with message: ${result.message}"),
                    null,
                )
            }
        } catch (e: Exception) {
            Timber.tag("--http--")
            Timber.e(e)
            return DataResult.error(e, null)
        }
    }
}
