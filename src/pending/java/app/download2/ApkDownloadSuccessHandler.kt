/*
 * Runs when the apk file of an emulator game has downloaded. It clears the package's pending and
 * retry entries, removes its task from the download queue and reports the result to analytics. For
 * a full-library download the target file goes straight to onDownloaded. Otherwise a coroutine on
 * the downloader's scope runs EmulatorDownloadContinuation with the rom entity, save path, attempt
 * count, start offset and all the callbacks, so the rom part follows the apk part.
 */
package app.download2

import analytics.report.reportDownload
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTaskBuilder
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import logging.Logger2

class ApkDownloadSuccessHandler(
    private val downloader:EmulatorGameDownloader,
    private val downloadQueue: IDownloadQueue,
    private val appInfo: MetaAppInfoEntity,
    private val resIdRef: Ref.ObjectRef<ResIdBean>,
    private val fullLibFlag:Int,
    private val isFullLib: Boolean,
    private val onDownloaded: (File) -> Unit,
    private val targetFile: File,
    private val romAppInfo: MetaAppInfoEntity,
    private val savePath: String,
    private val attemptCount: Int,
    private val isRomLib: Boolean,
    private val onSucceed: () -> Unit,
    private val onFailed: () -> Unit,
    private val onProgress: (Long, Long, Long) -> Unit,
    private val onRomProgress: (Long, Long) -> Unit,
    private val onProgressFailed: (Long, Throwable) -> Unit,
    private val configurator: (IDownloadTaskBuilder) -> Unit,
    private val startOffset: Long
) : (File) -> Unit {
    override fun invoke(downloadFile: File) {

        Logger2.info("onSucceedCall====$downloadFile")
        synchronized(downloader.pendingTasks) { downloader.pendingTasks.remove(appInfo.packageName) }
        synchronized(downloader.retryCounts) { downloader.retryCounts.remove(appInfo.packageName) }
        // Only the task under the key that EmulatorGameDownloader.taskKey derives from appInfo is
        // removed.
        downloadQueue.remove(EmulatorGameDownloader.taskKey(appInfo))
        // Sends status 1, unlike the status 2 sent by ApkDownloadSucceedReporter.
        reportDownload(
            resIdRef.element,
            appInfo.packageName,
            1,
            0,
            appInfo.downloadFileSize,
            null,
            appInfo.isInstallSystem,
            fullLibFlag == 1,
            appInfo.pcdnFlag,
            appInfo.downloadPath ?: "",
            "apk",
            0,
            downloader.downloaderInteractor.getDownloadPercent(-1,appInfo.packageName)
        )
        if (isFullLib) {
            // The file passed on is targetFile; the downloadFile argument is only logged.
            onDownloaded(targetFile)
        } else {
            // The apk part is done; continue with the rom download
            downloader.scope.value.launch(
                EmulatorDownloadContinuation(
                        downloader,
                        romAppInfo,
                        savePath,
                        attemptCount,
                        downloadQueue,
                        isRomLib,
                        onSucceed,
                        onFailed,
                        onProgress,
                        onRomProgress,
                        onDownloaded,
                        onProgressFailed,
                        configurator,
                        startOffset
                    )
            )
        }
    }
}
