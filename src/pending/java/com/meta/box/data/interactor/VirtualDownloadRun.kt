/*
 * Forwards all of its arguments unchanged, in the same order, to start on the object returned by
 * virtualDownloadHost(). The callbacks report start, stop, progress, speed, success with the
 * downloaded File, and errors as a code with an optional Throwable; a prepare callback receives an
 * IDownloadTaskBuilder. The start implementation decides which of these callbacks fire and when.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTaskBuilder
import java.io.File

private suspend fun GameDownloaderInteractor.virtualDownloadRun(
    entity: MetaAppInfoEntity,
    filePath: String,
    percent: Float,
    gameInfoVersionCode: Int,
    downloadQueue: IDownloadQueue,
    verifyResult: Boolean,
    isNetEnable: Boolean,
    onStartCallback: () -> Unit,
    onStopCallback: () -> Unit,
    onProgressCallback: (currentLength: Long, totalLength: Long, tailLength: Long) -> Unit,
    onSpeedCallback: (downloadedSize: Long, lastDownloadSize: Long) -> Unit,
    onSuccessCallback: (File) -> Unit,
    onErrorCallback: (errorCode: Long, module: Throwable?) -> Unit,
    onPrepareCallback: (modifyBuilder: IDownloadTaskBuilder) -> Unit,
    resIdBean: ResIdBean?,
    userId: Int,
) {
    virtualDownloadHost().start(
        entity,
        filePath,
        percent,
        gameInfoVersionCode,
        downloadQueue,
        verifyResult,
        isNetEnable,
        onStartCallback,
        onStopCallback,
        onProgressCallback,
        onSpeedCallback,
        onSuccessCallback,
        onErrorCallback,
        onPrepareCallback,
        resIdBean,
        userId
    )
}
