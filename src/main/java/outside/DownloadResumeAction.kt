/*
 * Callable object that shows the downloading float again, but only while the download interactor
 * reports a task still in progress.
 */
package outside

import floatwindow2.FloatViewRegistry

/**
 * 仍在下载时显示下载悬浮窗
 */
object DownloadResumeAction : () -> Unit {
    override fun invoke() {
        if (OutsideFloatingManager.downloadInteractor().hasDownloadingTask()) {
            FloatViewRegistry.updateVisibility("DOWNLOADING", true, true)
        }
    }
}
