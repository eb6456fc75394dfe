/*
 * Passes non-null results through unchanged; a null result is logged and rethrown as an
 * ApiDataException naming UgcGameInfo. Its type matches ApiResultMapper's mapper parameter.
 */
package app.repository

import app.result.ApiDataException
import com.meta.box.data.model.editor.UgcGameInfo
import timber.log.Timber

object ApiResultNotNullCheck : (Any?) -> Any? {
    override fun invoke(dataResult: Any?): Any? {
        if (dataResult == null) {
            val exception = ApiDataException(UgcGameInfo::class)
            Timber.tag("--http--").e(exception, "suspendApiNotNull dataClass:${UgcGameInfo::class.java}")
            throw exception
        }
        return dataResult
    }
}
