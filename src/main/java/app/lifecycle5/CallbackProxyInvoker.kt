package app.lifecycle5

import logging.Logger2
import java.lang.reflect.Method

/**
 * Reads the action name (`args[0]`) and its argument list (`args[1]`) from a
 * proxied call, logs them and passes them to [callback]. Unreadable arguments
 * fall back to an empty name or an empty list.
 */
class CallbackProxyInvoker(
    private val callback: (String, List<Any>?) -> Any?,
) : (Any?, Method?, Array<out Any?>?) -> Any? {
    override fun invoke(
        proxy: Any?,
        method: Method?,
        args: Array<out Any?>?,
    ): Any? {
        // runCatching turns null args, a missing index or a wrong type into the default instead of
        // throwing.
        val action = runCatching { args?.get(0) as String }.getOrDefault("")
        // The List cast does not check element types.
        val parameters = runCatching { args?.get(1) as List<Any> }.getOrDefault(emptyList())
        Logger2.v("ProxyCallback Crash $action $parameters")
        // The callback's result is returned to the proxy caller.
        return callback(action, parameters)
    }
}
