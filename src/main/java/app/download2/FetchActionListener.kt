package app.download2

import app.download.PauseAction
import app.download.SourceChangeAction
import app.download.VolumeChangeAction
import app.util6.FileDownloader

/**
 * Hands an OkHttp download's events to the fetcher's actions: progress (as the done share of the
 * total) to volumeChangeAction, the finished file to pauseAction, an error to sourceChangeAction.
 */
class FetchActionListener(
    private val volumeChangeAction: VolumeChangeAction,
    private val pauseAction: PauseAction,
    private val sourceChangeAction: SourceChangeAction,
) : FileDownloader.DownloadListener2 {
    override fun onDownloadProgress(total: Long, done: Long) {
        volumeChangeAction(if (total > 0) done.toFloat() / total else 0f)
    }

    override fun onComplete() {
        pauseAction()
    }

    override fun onError(msg: String?) {
        sourceChangeAction(msg ?: "")
    }
}
