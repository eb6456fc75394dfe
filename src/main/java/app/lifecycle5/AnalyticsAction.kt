/*
 * Registers an analytics sink with MetaVerseCore when invoked. A dynamic proxy for
 * Callbacks.OnAnalyticsInvoker sends every call into one handler. That handler reads a domain, an
 * event and params, logs them under the EVENT tag, and forwards them to the tracker.
 */
package app.lifecycle5

import com.meta.box.function.metaverse.MetaVerseAnalyticsTracker
import com.meta.verse.lib.Callbacks
import com.meta.verse.lib.MetaVerseCore
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

internal class AnalyticsAction(
    private val analyticsTracker: MetaVerseAnalyticsTracker
) : () -> Unit {
    override fun invoke() {
        MetaVerseCore.get().apply {
            analytics(
                Proxy.newProxyInstance(
                    CallbackFactory::class.java.classLoader,
                    arrayOf(Callbacks.OnAnalyticsInvoker::class.java),
                    object : InvocationHandler {
                        override fun invoke(
                            proxy: Any?,
                            method: Method?,
                            args: Array<out Any>?
                        ): Any {
                            // Needs at least three arguments. There is no runCatching here, so bad
                            // arguments or a throwing tracker propagate to whoever calls the
                            // proxy.
                            val (domain, event, params) = args.orEmpty()
                            domain as String
                            event as String
                            params as Map<String, Any>
                            MetaVerseResponses.logDebug(
                                "EVENT",
                                domain, event, params.toString()
                            )
                            // An event with an empty domain, such as ("", "click", {}), is logged
                            // but never tracked.
                            if (domain.isNotEmpty()) {
                                analyticsTracker.invoke(
                                    domain, event, params
                                )
                            }
                            // Unit is the proxy's return value for every call.
                            return Unit
                        }
                    }
                ) as Callbacks.OnAnalyticsInvoker
            )
        }
    }
}
