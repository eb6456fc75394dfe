/*
 * Routes the downloader's completion event to the interrupt action, onSucceed or onFailed. On a
 * reported success it first runs apkVerifier on the downloaded file and then a retried signature
 * check through VirtualGameDownloader. It shares two Ref holders with that check so the check can
 * report acceptance and an exception back. On either path a recognized cause swaps in a more
 * specific error code, and some failures delete the downloaded file and the download cache before
 * reporting.
 */
package app.download2

import com.meta.box.data.model.exception.ErrorCode
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.BeforeCompleteException
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.NetException
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.RetryException
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.StorageNotEnoughException
import com.meta.p4n.a3.p4n_c2e_s4w.c4n.exception.ZipRebuildException
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCacheCleanup
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadComplete
import app.util2.AppUtils
import app.exception.AppException
import logging.Logger2
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref

class CompleteCallback(
    private val interrupt: () -> Unit,
    private val owner: VirtualGameDownloader,
    private val apkFile: File?,
    private val packageName: String,
    private val onSucceed: (File) -> Unit,
    private val onFailed: (Long, AppException) -> Unit,
    private val downloadedApkFile: VirtualGameDownloader.ValueHolder<File>,
    private val apkVerifier: (File, Boolean) -> Unit,
    private val skippedFiles: List<String>,
    private val sigGetter: VirtualGameDownloader.ValueHolder<VirtualGameDownloader.SignatureProvider>

) : IDownloadComplete {
    override fun on(
        isSucceed: Boolean,
        isInterrupted: Boolean,
        cause: Throwable?,
        errorCode: Long,
        cacheFilesCleanup: IDownloadCacheCleanup
    ) {
        // Starts as the library's code and is overwritten only when a specific failure kind is
        // recognized; otherwise onFailed receives the original value.
        var myErrorCode = errorCode
        // %x prints the error code in hex, so a code of 255 is logged as "ff".
        val msg = String.format(
            Locale.ENGLISH,
            "succeeded %s interrupt %s code %x %s",
            isSucceed,
            isInterrupted,
            errorCode,
            cause
        )
        Logger2.logger.logFormat("<h4xd6d> whenComplete %s", msg)
        // Interruption is checked before success, so an interrupted run is never treated as
        // succeeded or failed here.
        if (isInterrupted) {
            Logger2.logger.log("<h4xd6d> whenComplete isInterrupted")
            this.interrupt()
        } else if (isSucceed) {

            val installAccept = Ref.BooleanRef()
            var preVerifyError: Throwable? = null
            val varCompleteException = Ref.ObjectRef<Throwable?>()
            try {
                // Verification runs only when downloadedApkFile holds a file, and the second
                // argument is true only when no files were skipped; a null file counts as passing.
                val preVerifyErrorInfo = runCatching {
                    downloadedApkFile.value?.let {
                        apkVerifier(it, skippedFiles.isEmpty())
                    }
                }.exceptionOrNull()
                // Rethrowing sends verify failures into the catch below; installAccept is still
                // false at this point, so the files are kept.
                if (preVerifyErrorInfo != null) {
                    preVerifyError = preVerifyErrorInfo
                    myErrorCode = AppUtils.errorCodeToLong(ErrorCode.CODE_APK_VERIFY_EXCEPTION)
                    throw preVerifyError
                } else {
                    // The check action receives installAccept and varCompleteException so it can
                    // report state back; the catch below reads both.
                    val accept =
                        VirtualGameDownloader.retryCheck(
                            VirtualGameDownloader.SignatureCheckAction(
                                packageName,
                                sigGetter,
                                installAccept,
                                varCompleteException
                            )
                        )
                    if (accept) {
                        Logger2.logger.log("<h4xd6d> whenComplete succeed")
                        // A null apkFile throws here and is reported through onFailed with
                        // whatever code myErrorCode holds, and an exception from onSucceed itself
                        // also ends in onFailed.
                        onSucceed(apkFile!!)
                        return
                    } else {
                        myErrorCode = AppUtils.errorCodeToLong(ErrorCode.CODE_VIRTUAL_INSTALL_ERROR)
                        // Setting this makes the catch delete the downloaded file and the cache,
                        // since the rejected install leaves them unusable.
                        installAccept.element = true
                        val archiveFile = apkFile!!
                        var pfiError: Throwable? = null
                        // Probes whether the archive can be parsed; only a thrown exception
                        // changes the code, so a null result keeps CODE_VIRTUAL_INSTALL_ERROR.
                        runCatching {
                            owner.context.packageManager.getPackageArchiveInfo(
                                archiveFile.absolutePath,
                                0
                            )
                        }
                            .onFailure {
                                pfiError = it
                            }
                        if (pfiError != null) {
                            myErrorCode =
                                AppUtils.errorCodeToLong(ErrorCode.CODE_VIRTUAL_INSTALL_ERROR_PACKAGE_FILE_INVALID)
                        }
                        // The check action's exception is preferred as the cause, and the parse
                        // error is used only when the action reported none.
                        throw Exception(
                            "install accept $packageName failed",
                            varCompleteException.element ?: pfiError
                        )
                    }
                }
            } catch (error: Throwable) {
                error.printStackTrace()
                // 如果安装过程中出现异常，则要去删除残余文件
                if (installAccept.element) {
                    kotlin.runCatching { downloadedApkFile.value?.delete() }
                    kotlin.runCatching { cacheFilesCleanup.cleanup() }
                }
                Logger2.logger.logError(error, "<h4xd6d> whenComplete succeed catch error")
                onFailed(
                    myErrorCode,
                    AppException(
                        "InstallVirtualError VAStatus:${owner.describeCurrentProcess()}",
                        error
                    )
                )
            }
        } else {
            // A RetryException is unwrapped one level so the real failure decides the code; with
            // no inner cause it is kept as is.
            var realCause: Throwable? = cause
            if (realCause is RetryException) {
                realCause = cause?.cause ?: cause
            }
            // For example, a RetryException wrapping a NetException maps to
            // CODE_NETWORK_ERROR_ERROR; other causes keep the library code.
            when (realCause) {
                is StorageNotEnoughException -> {
                    myErrorCode = AppUtils.errorCodeToLong(ErrorCode.CODE_DISK_STORAGE_NOT_ENOUGH)
                }
                is NetException -> {
                    myErrorCode = AppUtils.errorCodeToLong(ErrorCode.CODE_NETWORK_ERROR_ERROR)
                }
            }

            if (realCause is ZipRebuildException) {
                // 如果 zip 重建失败，则要删除本地下载文件
                kotlin.runCatching { downloadedApkFile.value?.delete() }
                kotlin.runCatching { cacheFilesCleanup.cleanup() }

            }

            Logger2.logger.logError(realCause, "<h4xd6d> whenComplete failed")
            // BeforeCompleteException is reported with the process description, and every other
            // cause with the type and message from classify.
            if (realCause is BeforeCompleteException) {
                onFailed(
                    myErrorCode,
                    AppException("VAStatus:${owner.describeCurrentProcess()}", realCause)
                )
            } else {
                val classify =
                    VirtualGameDownloader.classify(realCause)
                onFailed(
                    myErrorCode, AppException(
                        "errorType:${classify.first} errorMsg:${classify.second}", realCause
                    )
                )
            }
        }
    }
}
