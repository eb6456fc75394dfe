/*
 * Runs a creator-application API call and logs and rethrows on failure. Otherwise it returns the
 * call's data, but only when the result code equals the given code.
 */
package app.repository

import com.meta.box.data.base.ApiNetError
import com.meta.box.data.base.ApiResult
import com.meta.box.data.model.editor.UgcCreatorApply
import app.result.ApiResultCodeException
import timber.log.Timber

// Failures of the call itself become ApiNetError; a result code other than the expected one becomes ApiResultCodeException.
suspend fun ugcCreatorApplyApiCall(code: Int, block: suspend () -> ApiResult<UgcCreatorApply?>): UgcCreatorApply? {
    val result = try {
        block()
    } catch (e: Throwable) {
        // Catching Throwable wraps every failure of the call, cancellation included.
        val error = ApiNetError(e)
        Timber.e(
            e,
            androidx.multidex.HttpLogHelper.taggedMessage(Timber.Forest, "--http--", "suspendApi dataClass:", UgcCreatorApply::class.java)
        )
        throw error
    }
    // With code 200, a result carrying 500 throws even when data is present.
    if (result.code != code) {
        val e = ApiResultCodeException(
            result.code,
            result.message,
            UgcCreatorApply::class
        )
        Timber.e(
            e,
            androidx.multidex.HttpLogHelper.taggedMessage(Timber.Forest, "--http--", "checkApiResult dataClass:", UgcCreatorApply::class.java)
        )
        throw e
    }

    // This may be null even when the code matches.
    return result.data
}
