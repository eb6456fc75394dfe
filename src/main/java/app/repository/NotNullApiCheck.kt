/*
 * Passes non-null values through unchanged and turns a null into a logged, thrown
 * ApiDataException.
 */
package app.repository

import app.result.ApiDataException
import com.meta.box.data.model.editor.UgcWorkStatus
import timber.log.Timber

object NotNullApiCheck : (Any?) -> Any? {

    override fun invoke(data: Any?): Any? {
        if (data == null) {
            // The exception and the log line name UgcWorkStatus whatever the checked value's type
            // is.
            val error = ApiDataException(UgcWorkStatus::class)
            Timber.tag("--http--")
            Timber.e(error, "suspendApiNotNull dataClass:${UgcWorkStatus::class.java}")
            throw error
        }
        return data
    }
}
