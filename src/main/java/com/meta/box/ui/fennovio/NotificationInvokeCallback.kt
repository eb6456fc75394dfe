package com.meta.box.ui.fennovio

import com.meta.box.assist.library.callback.IInvoker

class NotificationInvokeCallback(
    private val notificationResult: String
) : Function1<IInvoker, Unit> {

    /**
     * Sends the result string under notificationFennoVioResultV2, with 0 and null as the other
     * arguments.
     */
    override fun invoke(invoker: IInvoker) {
        invoker.invoke(
            "notificationGamePayResultV2", 0, notificationResult, null
        )
    }
}
