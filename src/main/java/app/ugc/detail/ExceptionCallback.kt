/*
 * Callback that turns a caught Throwable into an error result using its message, which may be
 * null.
 */
package app.ugc.detail

import com.meta.box.data.base.DataResult

class ExceptionCallback(private val e: Throwable) : (Function1<DataResult<*>, Unit>) -> Unit {
    override operator fun invoke(listener: (DataResult<*>) -> Unit) {
        listener.invoke(DataResult.error<Any>(e.message))
    }
}
