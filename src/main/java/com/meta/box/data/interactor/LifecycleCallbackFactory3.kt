/*
 * A function object that builds a new LifecycleCallback on every call; CLIENT is one shared
 * instance.
 */
package com.meta.box.data.interactor

import com.meta.box.util.extension.LifecycleCallback

class LifecycleCallbackFactory3 : () -> LifecycleCallback<Any?> {
    override fun invoke(): LifecycleCallback<Any?> {
        return LifecycleCallback<Any?>()
    }

    companion object {
        val CLIENT = LifecycleCallbackFactory3()
    }
}
