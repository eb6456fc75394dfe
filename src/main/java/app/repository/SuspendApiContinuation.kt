package app.repository

import com.meta.box.data.base.ApiNetError
import com.meta.box.data.base.ApiResult
import com.meta.box.data.model.editor.UgcCreatorCenter
import app.result.ApiResultCodeException
import timber.log.Timber

// Returns a call that wraps failures of the block into ApiNetError and rejects results whose code is not the expected one.
fun <T> suspendApi(success: Int, block: suspend () -> ApiResult<T>): suspend () -> T = {
    val result = try {
        // Any throwable from the block is logged and rethrown wrapped in ApiNetError.
        block()
    } catch (throwable: Throwable) {
        Timber.e(throwable, "--http--${"suspendApi dataClass:${UgcCreatorCenter::class.java.getSimpleName()}"}")
        throw ApiNetError(throwable)
    }
    result.run {
        // Only an exact code match yields data; any other code throws ApiResultCodeException.
        // T itself may be nullable (the creator-center call passes ApiResult<UgcCreatorCenter?>).
        @Suppress("UNCHECKED_CAST")
        if (code == success) data as T
        else {
            val exception = ApiResultCodeException(code, message, UgcCreatorCenter::class)
            Timber.e(exception, "--http--${"checkApiResult dataClass:${UgcCreatorCenter::class.java.getSimpleName()}"}")
            throw exception
        }
    }
}
