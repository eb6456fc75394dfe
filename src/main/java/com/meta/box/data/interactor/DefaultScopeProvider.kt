/*
 * Supplies a coroutine scope on the IO dispatcher, building a new scope on each invocation.
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object DefaultScopeProvider : () -> CoroutineScope {
    override fun invoke(): CoroutineScope =
        CoroutineScope(Dispatchers.IO)
}
