package com.meta.box.data.interactor

import androidx.lifecycle.Observer

/**
 * Observer that forwards every value to [handler]; [type] only tells the creating call sites apart.
 */
class ObserverAdapter constructor(val type: Int, private val handler: (Any?) -> Unit) : Observer<Any?> {
    /**
     * Null values are forwarded too; nothing is filtered here.
     */
    override fun onChanged(value: Any?) {
        handler(value)
    }
}
