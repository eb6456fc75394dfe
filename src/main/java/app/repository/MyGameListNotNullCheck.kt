package app.repository

import androidx.multidex.a_2
import com.meta.box.data.model.MyGameListApiResult
import app.result.ApiDataException
import logging.Logger2

object MyGameListNotNullCheck : (Any?) -> Any? {

    /**
     * Non-null input passes through unchanged. Null is logged with the expected class, then thrown
     * as ApiDataException.
     */
    override fun invoke(p1: Any?): Any? = p1 ?: run {
        ApiDataException(MyGameListApiResult::class).also {
            Logger2.f(it, a_2.c(Logger2, "--http--", "suspendApiNotNull dataClass:", MyGameListApiResult::class.java))
        }.run {
            throw this
        }
    }
}
