/*
 * A single shared factory that returns a new LifecycleCallback on every call.
 */
package com.meta.box.data.interactor

import com.meta.box.util.extension.LifecycleCallback

object LifecycleCallbackFactory4 : () -> Any {

    override fun invoke() = LifecycleCallback<Any>()
}
