/*
 * Returns a new CoroutineScope on each call, combining AppUtils.newEmptyInstance() with
 * Dispatchers.IO.
 */
package app.download2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.util2.AppUtils

object DownloadScopeProvider : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return CoroutineScope(AppUtils.newEmptyInstance().plus(Dispatchers.IO))
    }
}
