package com.meta.box.data.interactor

import androidx.lifecycle.Observer

/**
 * kind 区分创建位置，所有种类都直接把数据转发给回调
 */
class LambdaObserver<T>(
    // Identifies the call site that created the observer; every kind forwards to the callback
    val kind: Int,
    val callback: (T) -> Unit
) : Observer<T> {
    /**
     * kind is never read; every value, null included, goes straight to callback.
     */
    override fun onChanged(value: T) = callback(value)
}
