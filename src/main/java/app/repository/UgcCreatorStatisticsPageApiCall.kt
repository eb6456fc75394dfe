/*
 * Executes a creator statistics-page API call and returns its data only after the result code
 * matches the expected code. Both failure paths log through Timber before throwing.
 */
package app.repository

import com.meta.box.data.base.ApiNetError
import com.meta.box.data.base.ApiResult
import com.meta.box.data.model.editor.UgcCreatorStatisticsPage
import app.result.ApiResultCodeException
import timber.log.Timber

// Failures of the call itself become ApiNetError; a result code other than the expected one becomes ApiResultCodeException.
suspend fun ugcCreatorStatisticsPageApiCall(code: Int, block: suspend () -> ApiResult<UgcCreatorStatisticsPage?>): UgcCreatorStatisticsPage? {
    val result = try {
        block()
    } catch (e: Throwable) {
        // The caught Throwable, cancellation included, is logged with the tag before the wrapper
        // is thrown.
        val error = ApiNetError(e)
        Timber.e(
            e,
            androidx.multidex.HttpLogHelper.taggedMessage(Timber.Forest, "--http--", "suspendApi dataClass:", UgcCreatorStatisticsPage::class.java)
        )
        throw error
    }
    // A mismatch throws with the result's own code and message, for example when 200 is expected
    // but 404 comes back.
    if (result.code != code) {
        val e = ApiResultCodeException(
            result.code,
            result.message,
            UgcCreatorStatisticsPage::class
        )
        Timber.e(
            e,
            androidx.multidex.HttpLogHelper.taggedMessage(Timber.Forest, "--http--", "checkApiResult dataClass:", UgcCreatorStatisticsPage::class.java)
        )
        throw e
    }

    return result.data
}
