/*
 * Returns a new IO-dispatcher coroutine scope, with its own Job, on every call.
 */
package com.meta.box.app.initialize

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object IoScopeProvider : () -> CoroutineScope {
    override fun invoke(): CoroutineScope = CoroutineScope(Dispatchers.IO)
}
