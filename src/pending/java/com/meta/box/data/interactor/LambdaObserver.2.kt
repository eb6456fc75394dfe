package com.meta.box.data.interactor

import androidx.lifecycle.Observer

/**
 * Every change goes straight to handler; kind plays no part in dispatch.
 */
class LambdaObserver<T>(
    // Identifies the call site that created the observer; every kind forwards to the handler
    val kind: Int,
    val handler: Function1<T, Unit>
) : Observer<T> {
    override fun onChanged(value: T) {
        handler(value)
    }
}
