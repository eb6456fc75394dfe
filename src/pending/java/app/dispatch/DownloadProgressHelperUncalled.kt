package app.dispatch

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadTask
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadProgress

/*
 * The progress branch of DownloadProgressHelper: a repeat of the downloader's own empty progress
 * lambda (DownloadTask.EMPTY_PROGRESS) that nothing in the app creates, kept here out of the
 * build so that DownloadProgressHelper's helpers compile; see README.
 */
class DownloadProgressHelperUncalled : IDownloadProgress {

    override fun on(downloaded: Long, total: Long) {
        DownloadTask.consumeLongs(downloaded, total)
    }
}
