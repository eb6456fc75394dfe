package app.download

/**
 * Invoking this only calls the listener's onDownloadStopped, with no arguments.
 */
class StopAction(val callback: DownloadManager2.ProgressListener) : () -> Unit {
    override fun invoke() {
        callback.onDownloadStopped()
    }
}
