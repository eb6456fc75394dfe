/*
 * Adapts the downloader's first-progress event to a lambda, passing offset, downloaded and total
 * through unchanged.
 */
package app.download2

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFirstProgress

class FirstProgressCallback(
    private val firstProgress: (offset: Long, downloaded: Long, total: Long) -> Unit
) : IDownloadFirstProgress {
    override fun on(offset: Long, downloaded: Long, total: Long) {
        this.firstProgress(offset, downloaded, total)
    }
}
