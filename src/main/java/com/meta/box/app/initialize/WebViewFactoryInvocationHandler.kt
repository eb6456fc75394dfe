/*
 * Proxy handler for the WebView factory provider. It returns Pandora's user agent for
 * getDefaultUserAgent and sends every other call to the object returned by the delegate's
 * getStatics.
 */
package com.meta.box.app.initialize

import app.events.Pandora
import timber.log.Timber
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class WebViewFactoryInvocationHandler(
    private val webViewFactoryProviderReflection: ReflectedClassWrapper,
    private val delegate: Any?
) : InvocationHandler {

    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        if (method.name == "getDefaultUserAgent") {
            val ua = Pandora.repository.getUserAgent()
            Timber.tag("WebViewFactory").d("get userAgent from pandora:$ua")
            return ua
        }
        // getStatics is called again on every forwarded call, and the proxied method is invoked on
        // that result rather than on delegate.
        val statics = webViewFactoryProviderReflection.getStatics.invoke(delegate)
        return if (method.parameterTypes.isNotEmpty()) {
            method.invoke(statics, *args!!)
        } else {
            method.invoke(statics)
        }
    }
}
