/*
 * Lambda that shows the DOWNLOADING float view when the download interactor reports a running
 * task, and hides it otherwise.
 */
package outside

import floatwindow2.FloatViewRegistry

val DownloadingStatusAction = {
    OutsideFloatingManager.run {
        if (downloadInteractor().hasDownloadingTask()) {
            FloatViewRegistry.updateVisibility("DOWNLOADING", true, true)
        } else {
            FloatViewRegistry.updateVisibility("DOWNLOADING", false, false)
        }
    }
}
