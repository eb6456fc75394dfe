/*
 * Runs a suspend API call and unwraps its data, turning failures into exceptions. A thrown call
 * becomes ApiNetError, and a result whose code differs from the expected code becomes
 * ApiResultCodeException; both are logged under the "--http--" tag first.
 */
package app.repository

import com.meta.box.data.base.ApiNetError
import com.meta.box.data.base.ApiResult
import com.meta.box.data.model.editor.UgcGameInfo
import app.result.ApiResultCodeException
import timber.log.Timber

class SuspendApiCall2(
    private val block: suspend () -> ApiResult<*>,
    private val code: Int
) {
    suspend fun invoke(): Any? {
        val apiResult = try {
            block.invoke()
        } catch (apiNetError: Throwable) {
            val netError = ApiNetError(apiNetError)
            Timber.tag("--http--").e(
                apiNetError,
                "suspendApi dataClass:" + UgcGameInfo::class.java
            )
            throw netError
        }
        // Only an exact match passes: with 200 expected, a result code of 0 or 201 throws even if
        // data is present.
        if (apiResult.code != this.code) {
            val apiResultCodeException = ApiResultCodeException(
                apiResult.code, apiResult.message, UgcGameInfo::class
            )
            Timber.tag("--http--").e(
                apiResultCodeException,
                "checkApiResult dataClass:" + UgcGameInfo::class.java
            )
            throw apiResultCodeException
        }
        return apiResult.data
    }
}
