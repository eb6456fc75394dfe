/*
 * Builds a dynamic proxy implementing Callbacks.OnMetaVerseCallback, whose every call goes through
 * CallbackInvocationHandler to the handler lambda. The proxy is stored in target.map under that
 * lambda and then added to MetaVerseCore.proxy() as an event callback.
 */
package app.lifecycle5

import com.meta.verse.lib.Callbacks
import com.meta.verse.lib.MetaVerseCore
import logging.Logger2
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Registers a dynamic-proxy [Callbacks.OnMetaVerseCallback] with
 * [MetaVerseCore.proxy] and stores it in [UeBridge.map] under [handler].
 */
class CallbackRegistration(
    private val target: UeBridge,
    private val handler: (String, List<Any>?) -> Any?,
) : () -> Unit {
    override operator fun invoke() {
        val proxy =
            Proxy.newProxyInstance(
                target.javaClass.classLoader,
                arrayOf<Class<*>>(Callbacks.OnMetaVerseCallback::class.java),
                CallbackInvocationHandler(handler),
            ) as Callbacks.OnMetaVerseCallback
        // The lambda itself is the key, so registering the same lambda again replaces its earlier
        // proxy entry.
        target.map[handler] = proxy
        MetaVerseCore.proxy().addEventCallback(proxy)
    }

    class CallbackInvocationHandler(
        private val callback: (String, List<Any>?) -> Any?,
    ) : InvocationHandler {
        override fun invoke(
            proxy: Any,
            method: Method,
            args: Array<out Any?>?,
        ): Any? {
            // A missing, null or non-String first argument becomes "". For args ["tick"], action
            // is "tick" and parameters is null.
            val action = runCatching { args?.get(0) as String }.getOrDefault("")
            // A missing or unreadable argument list is passed on as null.
            val parameters = runCatching { args?.get(1) as List<Any>? }.getOrNull()
            Logger2.v("ProxyCallback OnMetaVerseCallback $action $parameters")
            callback(action, parameters)
            // Whatever the callback returns is discarded.
            return Unit
        }
    }
}
