/*
 * Starts an emulator game download by forwarding every callback and queue setting unchanged to
 * EmulatorGameDownloader.downloadWithCallbacks. Only two values are supplied here: the resume
 * progress, read through the downloader's own interactor for the entity's package, and
 * isForceAsApk fixed to false.
 */
package app.download2

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTaskBuilder
import java.io.File

suspend fun emulatorDownloadContinuation(
    downloader: EmulatorGameDownloader,
    entity: MetaAppInfoEntity,
    downloadKey: String,
    priority: Int,
    queue: IDownloadQueue,
    startAsync: Boolean,
    whenFakeInterrupt: () -> Unit,
    interrupt: () -> Unit,
    firstProgress: (Long, Long, Long) -> Unit,
    progress: (Long, Long) -> Unit,
    onSucceed: (apk: File) -> Unit,
    onFailed: (code: Long, e: Throwable?) -> Unit,
    taskBuildBlock: (builder: IDownloadTaskBuilder) -> Unit,
    fileSize: Long
) {
    // The progress ratio is looked up on each call, so every start passes the currently stored
    // ratio for that package name.
    downloader.downloadWithCallbacks(
        entity = entity,
        downloadKey = downloadKey,
        progressRatio = downloader.downloadInteractor.getDownloadProgress(-1, entity.packageName),
        priority = priority,
        queue = queue,
        startAsync = startAsync,
        whenFakeInterrupt = whenFakeInterrupt,
        interrupt = interrupt,
        firstProgress = firstProgress,
        progress = progress,
        onSucceed = onSucceed,
        onFailed = onFailed,
        taskBuildBlock = taskBuildBlock,
        fileSize = fileSize,
        isForceAsApk = false,
    )
}
