package outside

import floatwindow2.FloatViewRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private class DownloadInterceptDelay {

    suspend operator fun CoroutineScope.invoke() {
        delay(100)

        val apkManager = OutsideFloatingManager.apkManager()
        // Checked after the 100 ms delay; a busy apkManager keeps the downloading view shown.
        if (!apkManager.isBusy()) {
            FloatViewRegistry.updateVisibility("DOWNLOADING", false)
        }
    }
}
