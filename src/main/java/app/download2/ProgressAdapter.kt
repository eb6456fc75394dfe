/*
 * Bridges the library's progress callback to a lambda that takes the downloaded and total amounts.
 */
package app.download2

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadProgress

class ProgressAdapter(private val progress: (downloaded: Long, total: Long) -> Unit) :
    IDownloadProgress {
    override fun on(downloaded: Long, total: Long) {
        progress(downloaded, total)
    }
}
