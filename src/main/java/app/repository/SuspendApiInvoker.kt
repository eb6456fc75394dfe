/*
 * Runs a suspending API call and compares its result code with the expected one. It returns the
 * data, or logs and throws on failure.
 */
package app.repository

import androidx.multidex.HttpLogHelper
import com.meta.box.data.base.ApiNetError
import com.meta.box.data.base.ApiResult
import app.result.ApiResultCodeException
import logging.Logger2

object SuspendApiInvoker {

    /**
     * The function is inline with a reified T so the data class can be named in the log messages
     * and the code exception. On a matching code it returns data as given, which may still be
     * null.
     */
    public suspend inline fun <reified T> invoke(code: Int, crossinline block: suspend () -> ApiResult<T>): T? {
        // Only failures of the call itself are wrapped; a wrong result code is thrown unwrapped
        val apiResult = try {
            block()
        } catch (e: Throwable) {
            val error = ApiNetError(e)
            val logger = Logger2.tree
            logger.log(e, HttpLogHelper.taggedMessage(logger, "--http--", "suspendApi dataClass:", T::class.java))
            throw error
        }
        if (apiResult.code != code) {
            val error = ApiResultCodeException(apiResult.code, apiResult.message, T::class)
            val logger = Logger2.tree
            logger.log(error, HttpLogHelper.taggedMessage(logger, "--http--", "checkApiResult dataClass:", T::class.java))
            throw error
        }
        return apiResult.data
    }
}
