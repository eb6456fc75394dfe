/*
 * Registers an A/B-test handler with the MetaVerseCore singleton when invoked. The handler is a
 * dynamic proxy for Callbacks.OnAbTestInvoker, so every call on it, whatever the method, reaches
 * one InvocationHandler. That handler unpacks an event name and a parameter map, logs them, and
 * returns whatever abTestCallback returns.
 */
package app.lifecycle5

import com.meta.verse.lib.Callbacks
import com.meta.verse.lib.MetaVerseCore
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Runs as a no-argument function, and each call registers a fresh proxy with the core.
 */
internal class AbTestAction(
    private val abTestHandler: MetaVerseImpl,
    private val abTestCallback: (String, Map<String, Any>) -> Any
) : () -> Unit {
    override fun invoke() {
        MetaVerseCore.get().apply {
            abTest(
                Proxy.newProxyInstance(
                    CallbackFactory::class.java.classLoader,
                    arrayOf(Callbacks.OnAbTestInvoker::class.java),
                    object : InvocationHandler {
                        override fun invoke(
                            proxy: Any?,
                            method: Method?,
                            args: Array<out Any>?
                        ): Any {
                            // Destructuring needs at least two arguments. Null args becomes an
                            // empty array and throws here, outside the runCatching guard, and the
                            // casts below fail on wrong types.
                            val (event, params) = args.orEmpty()
                            event as String
                            params as Map<String, Any>
                            // A failing callback yields an empty result
                            return runCatching {
                                // Logging sits inside runCatching, so a failure while logging also
                                // yields the empty result.
                                MetaVerseResponses.logDebug("ABTEST", event, params.toString())
                                abTestCallback(event, params)
                            }.getOrElse {
                                ""
                            }
                        }
                    }
                ) as Callbacks.OnAbTestInvoker
            )
        }
    }
}
