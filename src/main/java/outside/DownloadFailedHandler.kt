/*
 * Reports a failed download to OutsideFloatingManager.onDownloadFailed while holding
 * downloadMutex, so it runs one at a time with the other handlers that take that lock.
 */
package outside

import com.meta.box.data.model.game.MetaAppInfoEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class DownloadFailedHandler(private val entity: MetaAppInfoEntity) {

    suspend operator fun CoroutineScope.invoke() {
        OutsideFloatingManager.downloadMutex.withLock {
            OutsideFloatingManager.onDownloadFailed(entity)
        }
    }
}
