package app.repository

import com.meta.box.data.base.ApiNetError
import com.meta.box.data.base.ApiResult
import com.meta.box.data.model.editor.UgcCreatorApply
import app.result.ApiResultCodeException

// Failures of the call itself become ApiNetError; a result code other than the expected one becomes ApiResultCodeException.
suspend fun ugcCreatorApplyApiCall(code: Int, block: suspend () -> ApiResult<UgcCreatorApply?>): UgcCreatorApply? {
    val result = try {
        block()
    } catch (e: Throwable) {
        // Every Throwable from block is rethrown as ApiNetError, never unwrapped.
        val error = ApiNetError(e)
        oy.a_2.a.f(
            e,
            androidx.multidex.a_2.c(oy.a_2.a, "--http--", "suspendApi dataClass:", UgcCreatorApply::class.java)
        )
        throw error
    }
    // Only an exact match with code passes.
    if (result.code != code) {
        val e = ApiResultCodeException(
            result.code,
            result.message,
            UgcCreatorApply::class
        )
        oy.a_2.a.f(
            e,
            androidx.multidex.a_2.c(oy.a_2.a, "--http--", "checkApiResult dataClass:", UgcCreatorApply::class.java)
        )
        throw e
    }

    // Null data with a matching code is returned, not treated as an error.
    return result.data
}
