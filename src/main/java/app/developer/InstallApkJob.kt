/*
 * Installs an APK for a game entity and reports the outcome through a continuation passed in by
 * the caller. install() returns once the request is issued, and the caller learns the result only
 * through that continuation. install() takes one of two paths, chosen by bridgeInstall. One path
 * hands the assist bridge a FileProvider URI for the APK. The other starts a download through the
 * view model's downloader interactor, with a listener kept in the view model's downloadListener
 * field. Both paths resume the continuation on success, or with a Throwable on failure.
 */
package app.developer

import androidx.core.content.FileProvider
import assist.AssistPlugin
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModel
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class InstallApkJob(
    private val bridgeInstall: Boolean,
    private val entity: MetaAppInfoEntity,
    private val apkFile: File,
    private val viewModel: DeveloperEnvViewModel,
    private val continuation: CancellableContinuation<Unit>
) {
    suspend fun install() {
        if (bridgeInstall) {
            bridgeInstall()
        } else {
            downloadInstall()
        }
    }

    private suspend fun bridgeInstall() {
        // getUriForFile needs AssistPlugin.application to be non-null, or the !! throws. It also
        // needs apkFile to lie under a path set up for this provider authority.
        AssistPlugin.bridge.installByUri(entity.id, entity.packageName, FileProvider.getUriForFile(AssistPlugin.application!!,"com.meta.box.fileprovider",apkFile)) {
            Logger2.log("install64launcher: result:$it")
            if (it) {
                continuation.resume(Unit)
            } else {
                // Resuming with an exception makes the suspended caller see this Throwable thrown.
                continuation.resumeWithException(Throwable("download error assist"))
            }
        }
    }

    private suspend fun downloadInstall() {
        // Stores the APK's path on the same entity that startDownload receives below.
        entity.diskApkPath = apkFile.absolutePath
        // Replace any previous listener on the main thread before the download starts
        withContext(Dispatchers.Main) {
            viewModel.run {
                // Removing the earlier listener keeps a stale one from reacting to this download's
                // events.
                downloadListener?.let { downloaderInteractor.removeDownloadListener(it) }
                downloadListener = object : GameDownloaderInteractor.DownloadListener {
                    override fun onSucceed(
                        progress: Int,
                        infoEntity: MetaAppInfoEntity,
                        apkFile: File
                    ) {
                        super.onSucceed(progress, infoEntity, apkFile)
                        // Each callback removes the listener before resuming, because a
                        // continuation may be resumed only once.
                        downloaderInteractor.removeDownloadListener(this)
                        continuation.resume(Unit)
                    }

                    override fun onFailed(
                        infoEntity: MetaAppInfoEntity,
                        state: Long,
                        reason: Int
                    ) {
                        downloaderInteractor.removeDownloadListener(this)
                        continuation.resumeWithException(Throwable("download failed $state"))
                    }

                    // An intercepted download counts as a failure.
                    override fun onIntercept(infoEntity: MetaAppInfoEntity, reason: Int) {
                        downloaderInteractor.removeDownloadListener(this)
                        continuation.resumeWithException(Throwable("Intercept"))
                    }
                }.also {
                    downloaderInteractor.addDownloadListener(it)
                }
            }
        }
        // Runs after withContext has returned, so the listener is already registered before any
        // download event can arrive.
        viewModel.downloaderInteractor.startDownload(
            entity,
            0f,
            ResIdBean().setCategoryID(100002),
            0
        )
    }
}
