/*
 * Adapts a one-argument success callback to the download-complete interface, passing on only the
 * success flag and dropping the cached flag, error, start time and cache-cleanup handle.
 */
package app.download2

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCacheCleanup
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete

class CompleteCallbackAdapter(val callback:Function1<Boolean,Unit>):IDownloadComplete {
    /*复杂的下载完成回调*/
    override fun on(
        success: Boolean,
        cached: Boolean,
        error: Throwable?,
        startTime: Long,
        cacheCleanup: IDownloadCacheCleanup
    ) {
       callback(success)//最简单的回调
    }
}
