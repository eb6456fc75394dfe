/*
 * Forwards download progress to an optional callback: type 1 skips a missing callback, while 0 or
 * any other type uses !! and throws NullPointerException when it is null.
 */
package app.download2

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadProgress

class ProgressCallback(
    private val type: Int,
    private val progress: ((Long, Long) -> Unit)?
) : IDownloadProgress {
    override fun on(downloaded: Long, total: Long) {
        when (type) {
            0 -> {
                this.progress!!.invoke(downloaded, total)
            }
            1 -> {
                this.progress?.invoke(downloaded, total)
            }
            else -> {
                this.progress!!.invoke(downloaded, total)
            }
        }
    }
}
