/*
 * Turns Kotlin callbacks into implementations of Callbacks interfaces by building
 * java.lang.reflect.Proxy instances defined in CallbackFactory's class loader. Each handler
 * ignores which interface method was called. It passes the call's arguments on to the wrapped
 * function or dispatcher and returns Unit. Lifecycle and invoke callbacks use named handler
 * classes. The host-interaction callback uses an inline handler.
 */
package app.lifecycle5

import com.meta.verse.lib.Callbacks
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

object CallbackFactory {

    fun createActivityLifeCallback(callback: LifecycleDispatcher): Callbacks.OnActivityLifeCallback {
        return Proxy.newProxyInstance(
            CallbackFactory::class.java.classLoader,
            arrayOf(Callbacks.OnActivityLifeCallback::class.java),
            ActivityLifeHandler(callback)
        ) as Callbacks.OnActivityLifeCallback
    }

    fun createHostInteractionCall(call: (String) -> Unit): Callbacks.OnHostInteractionCall {
        return Proxy.newProxyInstance(
            CallbackFactory::class.java.classLoader,
            arrayOf(Callbacks.OnHostInteractionCall::class.java),
            object : InvocationHandler {
                override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? {
                    // Only the first argument is read and cast to String, so any further arguments
                    // are dropped and a non-string first argument throws ClassCastException.
                    val (json) = args ?: emptyArray()
                    call(json as String)
                    return Unit
                }
            }
        ) as Callbacks.OnHostInteractionCall
    }

    fun createInvokeCallback(callback: (String) -> Unit): Callbacks.OnInvokeCallBack {
        return Proxy.newProxyInstance(
            CallbackFactory::class.java.classLoader,
            arrayOf(Callbacks.OnInvokeCallBack::class.java),
            StringCallbackHandler(callback)
        ) as Callbacks.OnInvokeCallBack
    }
}
