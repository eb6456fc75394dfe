package app.lifecycle5

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Dynamic-proxy [InvocationHandler] that passes the first argument, as a
 * `String`, to [callback].
 */
class StringCallbackHandler(
    private val callback: (String) -> Unit,
) : InvocationHandler {
    override fun invoke(
        proxy: Any?,
        method: Method?,
        args: Array<out Any?>?,
    ): Any? {
        // A call with no arguments, or a non-String first argument, throws here.
        val json = (args ?: emptyArray())[0] as String
        callback(json)
        return Unit
    }
}
