/*
 * Each invocation returns a fresh LifecycleCallback, exposed as a function object.
 */
package com.meta.box.data.interactor

import com.meta.box.util.extension.LifecycleCallback

object LifecycleCallbackFactory : () -> LifecycleCallback<Any> {
    override fun invoke(): LifecycleCallback<Any> {
        return LifecycleCallback()
    }
}
