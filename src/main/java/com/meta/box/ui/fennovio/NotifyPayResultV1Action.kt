/*
 * Reports a pay result through the V1 invoker action, sending 1 for success and 0 for failure,
 * with data passed along unchanged.
 */
package com.meta.box.ui.fennovio

import com.meta.box.assist.library.callback.IInvoker

class NotifyPayResultV1Action(
    private val success: Boolean,
    private val data: String?
) : (IInvoker) -> Unit {

    override fun invoke(invoker: IInvoker) {
        invoker("notificationGamePayResultV1", if (success) 1 else 0, data, null)
    }
}
