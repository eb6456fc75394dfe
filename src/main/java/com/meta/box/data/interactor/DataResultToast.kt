package com.meta.box.data.interactor

import app.util6.ToastUtil2
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the result's message as a toast, on the main thread; a result without a message shows
 * nothing.
 */
suspend fun DataResult<*>.toastResultSuspend() {
    withContext(Dispatchers.Main) {
        ToastUtil2.showToastIfNotEmpty(message)
    }
}
