/*
 * After a 100 ms pause, hides the float view registered as DOWNLOADING if the downloader reports
 * that no task is in progress.
 */
package outside

import floatwindow2.FloatViewRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DownloadInterceptDelay {

    suspend operator fun CoroutineScope.invoke() {
        delay(100)

        val apkManager = OutsideFloatingManager.downloadInteractor()
        if (!apkManager.hasDownloadingTask()) {
            FloatViewRegistry.updateVisibility("DOWNLOADING", false)
        }
    }
}
