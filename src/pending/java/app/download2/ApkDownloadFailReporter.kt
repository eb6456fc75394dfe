/*
 * Handles a failed apk download: it logs the error, drops the package from the downloader's
 * pending-task and retry-count maps, reports to analytics and then calls the wrapped failure
 * handler.
 */
package app.download2

import analytics.report.reportDownload
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import kotlin.jvm.internal.Ref
import logging.Logger2

class ApkDownloadFailReporter(  private val downloader:EmulatorGameDownloader,
                              private val resIdRef: Ref.ObjectRef<ResIdBean>,
                                private val entity: MetaAppInfoEntity,
                                private val fullLibFlag:Int,
                                private val onFailed:(Long, Throwable)->Unit) :
    (Long, Throwable) -> Unit {
    override fun invoke(errorCode: Long, e: Throwable) {
        Logger2.e(e, "onFailedCall====$errorCode")
        // Each shared map is locked on itself before removal, the same way the other handlers in
        // this package do it.
        synchronized(downloader.pendingTasks) { downloader.pendingTasks.remove(entity.packageName) }
        synchronized(downloader.retryCounts) { downloader.retryCounts.remove(entity.packageName) }
        // This path sends status 0 with the real error code and exception, whereas the success
        // reporters send 1 or 2 with code 0 and no exception.
        reportDownload(
            resIdRef.element,
            entity.packageName,
            0,
            errorCode,
            entity.downloadFileSize,
            e,
            entity.isInstallSystem,
            fullLibFlag == 1,
            entity.pcdnFlag,
            entity.downloadPath ?: "",
            "apk",
            0,
          downloader.downloaderInteractor.getDownloadPercent(-1,entity.packageName)
        )
        onFailed(errorCode, e)
    }
}
