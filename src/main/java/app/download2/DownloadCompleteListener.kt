/*
 * Maps the downloader's completion callback to one of three outcomes: cancellation calls
 * interrupt, success verifies the apk and then calls onSucceed, and failure reports an error code
 * and a wrapped exception through onFailed.
 */
package app.download2

import app.util2.AppUtils
import com.meta.box.data.model.exception.ErrorCode
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.NetException
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.RetryException
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.StorageNotEnoughException
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCacheCleanup
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete
import java.io.File

class DownloadCompleteListener(
    private val interrupt: () -> Unit,
    private val owner: ApkDownloader,
    private val onFailed: (errorCode: Long, e: Throwable) -> Unit,
    private val apkVerifier: (File, Boolean) -> Unit,
    private val apkFile: File,
    private val onSucceed: (File) -> Unit
) :
    IDownloadComplete {

    override fun on(
        succeed: Boolean, cancelled: Boolean, e: Throwable?, errorCode: Long,
        cleanup: IDownloadCacheCleanup,
    ) {
        @Suppress("NAME_SHADOWING") var errorCode = errorCode
        var throwable = e
        // cancelled is checked first, so a cancelled task never reaches verification, even when
        // succeed is also true.
        if (cancelled) {
            interrupt.invoke()
        } else if (succeed) {
            // The verifier and onSucceed share one runCatching, so an exception from either is
            // reported as an apk verify failure; if the downloader passed a non-null e, that is
            // reported in place of the caught exception.
            runCatching {
                apkVerifier(apkFile, true)
                onSucceed(apkFile)
            }.onFailure {
                errorCode = AppUtils.errorCodeToLong(ErrorCode.CODE_APK_VERIFY_EXCEPTION)
                onFailed.invoke(errorCode, throwable ?: it)
            }
        } else {
            // A RetryException is unwrapped one level, so classification and the code mapping
            // below see its cause; without a cause it stays as it is.
            if (throwable is RetryException) {
                val cause = throwable.cause
                if (cause != null) {
                    throwable = cause
                }
            }
            val (errorType, errorMsg) = VirtualGameDownloader.classify(throwable)

            // Only storage and network failures replace the incoming code; any other throwable
            // keeps the downloader's errorCode.
            if (throwable is StorageNotEnoughException) {
                errorCode = AppUtils.errorCodeToLong(ErrorCode.CODE_DISK_STORAGE_NOT_ENOUGH)
            } else if (throwable is NetException) {
                errorCode = AppUtils.errorCodeToLong(ErrorCode.CODE_NETWORK_ERROR_ERROR)
            }

            onFailed.invoke(
                errorCode, Exception(
                    "errorType:$errorType, errorMsg:$errorMsg",
                    throwable,
                )
            )
        }
    }
}
