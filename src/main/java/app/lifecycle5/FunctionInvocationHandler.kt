package app.lifecycle5

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Dynamic-proxy [InvocationHandler] that forwards every method call to a
 * [CallbackProxyInvoker].
 */
class FunctionInvocationHandler(
    private val delegate: CallbackProxyInvoker,
) : InvocationHandler {
    /**
     * Arguments pass through unchanged, and the delegate's result becomes the proxy call's result.
     */
    override fun invoke(
        proxy: Any?,
        method: Method?,
        args: Array<out Any?>?,
    ): Any? = delegate.invoke(proxy, method, args)
}
