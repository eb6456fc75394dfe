/*
 * Proxy handler that answers getStatics with the fixed statics value and forwards every other
 * call, with its arguments, to target by reflection.
 */
package com.meta.box.app.initialize

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class StaticsInvocationHandler(
    private val statics: Any?,
    private val target: Any?
) : InvocationHandler {

    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        if (method.name == "getStatics") {
            return statics
        }
        // A method with parameters relies on args being non-null; a no-argument call may arrive
        // with null args, so it is invoked without spreading them.
        return if (method.parameterTypes.size > 0) method.invoke(
            target,
            *args!!
        ) else method.invoke(target)
    }
}
