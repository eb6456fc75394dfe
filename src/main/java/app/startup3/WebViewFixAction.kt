package app.startup3

import app.startup.StartupProject
import com.meta.box.app.initialize.ReflectedClassWrapper
import com.meta.box.app.initialize.StaticsInvocationHandler
import com.meta.box.app.initialize.WebViewFactoryInvocationHandler
import com.meta.box.app.initialize.WebViewFix
import timber.log.Timber
import java.lang.reflect.Proxy

/**
 * Puts a proxy in front of the WebView provider whose statics answer getDefaultUserAgent with the
 * Pandora user agent; every other call goes to the real provider. A device whose WebView cannot be
 * reached keeps its provider as it is.
 */
class WebViewFixAction(private val project: StartupProject) : () -> Unit {
    override fun invoke() {
        try {
            val factory = WebViewFix.WebViewFactoryReflection()
            val provider = factory.getProvider.invoke(null)
            val providerType = Class.forName("android.webkit.WebViewFactoryProvider")
            val staticsType = Class.forName("android.webkit.WebViewFactoryProvider\$Statics")
            val loader = providerType.classLoader
            val statics = Proxy.newProxyInstance(
                loader,
                arrayOf(staticsType),
                WebViewFactoryInvocationHandler(ReflectedClassWrapper(providerType), provider)
            )
            val providerProxy = Proxy.newProxyInstance(
                loader,
                arrayOf(providerType),
                StaticsInvocationHandler(statics, provider)
            )
            factory.sProviderInstance.set(null, providerProxy)
        } catch (e: Throwable) {
            Timber.e(e, "fixWebView failed")
        }
    }
}
