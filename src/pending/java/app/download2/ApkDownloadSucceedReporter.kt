/*
 * Handles a finished apk download step: it clears the package from the downloader's pending-task
 * and retry-count maps, reports the outcome to analytics, and only then calls the wrapped success
 * callback.
 */
package app.download2

import analytics.report.reportDownload
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import kotlin.jvm.internal.Ref

class ApkDownloadSucceedReporter(private val downloader:EmulatorGameDownloader ,
                                 private val resIdRef: Ref.ObjectRef<ResIdBean>,
                                 private val entity: MetaAppInfoEntity,
    private val fullLibFlag:Int,
                                 private val onSucceed:()->Unit) : () -> Unit {
    override fun invoke() {
        // The entries are removed before reporting, so the package is no longer tracked when
        // onSucceed runs.
        synchronized(downloader.pendingTasks) { downloader.pendingTasks.remove(entity.packageName) }
        synchronized(downloader.retryCounts) { downloader.retryCounts.remove(entity.packageName) }
        // Sends status 2, while ApkDownloadSuccessHandler sends status 1 for the same package; a
        // missing download path is reported as an empty string.
        reportDownload(
            resIdRef.element,
            entity.packageName,
            2,
            0,
            entity.downloadFileSize,
            null,
            entity.isInstallSystem,
            fullLibFlag == 1,
            entity.pcdnFlag,
            entity.downloadPath ?: "",
            "apk",
            0,
            downloader.downloaderInteractor.getDownloadPercent(-1,entity.packageName)
        )
        onSucceed()
    }
}
