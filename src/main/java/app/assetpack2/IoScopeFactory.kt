/*
 * Each call returns a new IO-dispatcher coroutine scope with its own job.
 */
package app.assetpack2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class IoScopeFactory : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return CoroutineScope(Dispatchers.IO)
    }
}
