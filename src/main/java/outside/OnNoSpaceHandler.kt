/*
 * Forwards an out-of-space event's info and apk file to OutsideFloatingManager.onNoSpace while
 * holding downloadMutex, serialized with the other lock-guarded handlers.
 */
package outside

import com.meta.box.data.model.event.OutsideNoSpaceEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class OnNoSpaceHandler(private val event: OutsideNoSpaceEvent) {

    suspend operator fun CoroutineScope.invoke() {
        OutsideFloatingManager.downloadMutex.withLock {
            OutsideFloatingManager.onNoSpace(event.info, event.apkFile)
        }
    }
}
