/*
 * Logs any uncaught coroutine exception under the Dev_MgsManager tag once installed in a coroutine
 * context.
 */
package com.meta.biz.mgs.ipc.manager

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger2

/**
 * Its key is CoroutineExceptionHandler, so it replaces any other handler in a combined context.
 */
class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger2.tag("Dev_MgsManager")
        Logger2.logThrowable(exception)
    }
}
