/*
 * Forwards every reflective proxy call, whatever method was invoked, to a LifecycleDispatcher,
 * casting the first three arguments to an Activity, an event name and a message that defaults to
 * empty.
 */
package app.lifecycle5

import android.app.Activity
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class ActivityLifeHandler(val callback: LifecycleDispatcher) : InvocationHandler {

    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? {
        val (activity, event, msg) = args ?: emptyArray()
        callback.invoke(activity as Activity, event as String, msg as String? ?: "")
        return Unit
    }
}
