/*
 * Completion callback for a download task that routes the outcome to the interrupt, success or
 * failure lambdas, normalizing failures before reporting them. Success always hands back the
 * romFile given at construction.
 */
package app.download2

import com.meta.box.data.model.exception.ErrorCode
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.NetException
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.RetryException
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.StorageNotEnoughException
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCacheCleanup
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete
import app.util2.AppUtils
import java.io.File

class DownloadCompleteAdapter(
    private val interrupt: () -> Unit,
    private val onSucceed: (apk: File) -> Unit,
    private val romFile: File,
    private val onFailed: (code: Long, e: Throwable) -> Unit,
) : IDownloadComplete {
    override fun on(
        succeed: Boolean,
        interrupted: Boolean,
        e: Throwable?,
        code: Long,
        cleanup: IDownloadCacheCleanup?,
    ) {
        when {
            interrupted -> {
                interrupt()
            }

            succeed -> {
                onSucceed.invoke(romFile)
            }

            else -> {
                var cause: Throwable? = e
                var code = code

                // A retry wrapper is replaced by its cause when it has one. For example, a
                // RetryException around a StorageNotEnoughException is reported with the
                // disk-storage code below.
                if (cause is RetryException) {
                    cause = cause.cause ?: cause
                }

                // Only these two causes override the library's code; any other failure keeps the
                // code it arrived with.
                if (cause is StorageNotEnoughException) {
                    code = AppUtils.errorCodeToLong(ErrorCode.CODE_DISK_STORAGE_NOT_ENOUGH)
                } else if (cause is NetException) {
                    code = AppUtils.errorCodeToLong(ErrorCode.CODE_NETWORK_ERROR_ERROR)
                }
                onFailed(code, cause!!)
            }
        }
    }
}
