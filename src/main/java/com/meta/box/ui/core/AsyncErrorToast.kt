package com.meta.box.ui.core

import app.util6.ToastShower

/**
 * onFail of [MavericksViewEx.registerAsyncErrorToast]: shows the error's message with [toastMode].
 */
class AsyncErrorToast(
    private val toastMode: ToastShower,
    private val view: MavericksViewEx
) : suspend (Throwable, Any?) -> Unit {
    override suspend fun invoke(error: Throwable, value: Any?) {
        val message = error.message
        if (!message.isNullOrEmpty()) {
            toastMode.show(view.getMavericksContext(), message)
        }
    }
}
