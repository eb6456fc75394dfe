/*
 * Handles the end of an outside install. On success it hides the INSTALLING and INSTALLING_SMALL
 * float views and calls onInstalled. On failure it takes downloadMutex and passes the info and apk
 * file to onInstallingFinished.
 */
package outside

import com.meta.box.data.model.event.OutsideInstallingFinishedEvent
import floatwindow2.FloatViewRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class OnInstallingFinishedHandler(private val event: OutsideInstallingFinishedEvent) {

    suspend operator fun CoroutineScope.invoke() {
        // The success path never takes downloadMutex, so it can run while another handler holds
        // the lock.
        if (event.installSuccess) {
            FloatViewRegistry.updateVisibility("INSTALLING", false)
            FloatViewRegistry.updateVisibility("INSTALLING_SMALL", false)
            OutsideFloatingManager.onInstalled(event.info)
        } else {
            OutsideFloatingManager.downloadMutex.withLock {
                val info = event.info
                // On failure the apk file comes from the downloader while the lock is held.
                val apkFile = OutsideFloatingManager.downloadInteractor().getApkFile(event.info)
                OutsideFloatingManager.onInstallingFinished(info, apkFile)
            }
        }
    }
}
