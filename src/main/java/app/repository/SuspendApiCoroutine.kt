/*
 * Runs an API call that yields a TTaiConfig result and turns failures into exceptions. Any error
 * thrown by the call is logged and rethrown as ApiNetError. A code other than successCode is
 * logged and thrown as ApiResultCodeException. Otherwise the payload is returned.
 */
package app.repository

import com.meta.box.data.base.ApiNetError
import com.meta.box.data.base.ApiResult
import com.meta.box.data.model.ttai.TTaiConfig
import app.result.ApiResultCodeException
import timber.log.Timber

internal class SuspendApiCoroutine(
    private val successCode: Int,
    private val block: suspend () -> ApiResult<TTaiConfig>,
) {
    suspend operator fun invoke(): TTaiConfig? {
        val result = runCatching { block() }
        val error = result.exceptionOrNull()
        if (error != null) {
            val netError = ApiNetError(error)
            val logger = Timber.Forest
            logger.e(error, androidx.multidex.HttpLogHelper.taggedMessage(logger, "--http--", "suspendApi dataClass:", TTaiConfig::class.java))
            throw netError
        }
        // This cannot throw, because a failed result was already handled above.
        val apiResult = result.getOrThrow()
        if (apiResult.code != successCode) {
            val codeError = ApiResultCodeException(apiResult.code, apiResult.message, TTaiConfig::class)
            val logger = Timber.Forest
            logger.e(codeError, androidx.multidex.HttpLogHelper.taggedMessage(logger, "--http--", "checkApiResult dataClass:", TTaiConfig::class.java))
            throw codeError
        }
        // This may be null even when the code matches.
        return apiResult.data
    }
}
