/*
 * Passes non-null values through unchanged, while a null value is logged with the
 * MyGameListApiResult class and thrown as ApiDataException.
 */
package app.repository

import androidx.multidex.HttpLogHelper
import com.meta.box.data.model.MyGameListApiResult
import app.result.ApiDataException
import logging.Logger2

object MyGameListNotNullCheck : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = p1 ?: run {
        ApiDataException(MyGameListApiResult::class).also {
            Logger2.f(it, HttpLogHelper.taggedMessage(Logger2, "--http--", "suspendApiNotNull dataClass:", MyGameListApiResult::class.java))
        }.run {
            // Because of this throw, invoke never returns null to its callers.
            throw this
        }
    }
}
