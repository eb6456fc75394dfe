package outside

import floatwindow2.FloatViewRegistry

val DownloadingStatusAction = {
    OutsideFloatingManager.run {
        // Shows or hides the downloading window to match the current download state.
        if (downloadInteractor().isDownloading()) {
            FloatViewRegistry.updateVisibility("DOWNLOADING", true, true)
        } else {
            FloatViewRegistry.updateVisibility("DOWNLOADING", false, false)
        }
    }
}
