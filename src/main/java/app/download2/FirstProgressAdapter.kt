/*
 * Bridges the library's first-progress callback to a lambda, passing downloaded, total and
 * download cost time through in the same order.
 */
package app.download2

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFirstProgress

class FirstProgressAdapter(
    private val firstProgress: (
        downloaded: Long,
        total: Long,
        downloadCostTime: Long,
    ) -> Unit
) : IDownloadFirstProgress {
    override fun on(downloaded: Long, total: Long, downloadCostTime: Long) {
        return firstProgress(downloaded, total, downloadCostTime)
    }
}
