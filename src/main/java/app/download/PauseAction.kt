package app.download

/**
 * Invoking this only calls the listener's onDownloadSucceeded, with no arguments.
 */
class PauseAction(val callback: DownloadManager2.ProgressListener) : () -> Unit {
    override fun invoke() {
        callback.onDownloadSucceeded()
    }
}
