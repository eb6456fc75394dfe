/*
 * Turns game download callbacks into DownloadEvent values on the floating-ball interactor's
 * downloadEventFlow, each emitted from a coroutine launched in the interactor's scope, so the
 * callback does not wait for the emit. Each event carries the app entity, a Status, and a flag
 * that is true only when the download type is 1. Success is handed to DownloadSucceedEmitter.
 * Failure, start and interception statuses include the progress queried from
 * gameDownloaderInteractor for that type and package name.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.floatingball.DownloadEvent
import com.meta.box.data.model.game.floatingball.Status
import kotlinx.coroutines.launch
import java.io.File

class FloatingBallDownloadListener(
    private val interactor: GameDownloadFloatingBallInteractor
) : GameDownloaderInteractor.DownloadListener {

    override fun onSucceed(type: Int, infoEntity: MetaAppInfoEntity, apkFile: File) {
        interactor.getScope().launch(block = DownloadSucceedEmitter(interactor, infoEntity, type))
    }

    /**
     * The error code is kept only inside the failure text; code 404, for example, gives "Download
     * Failed. ErrCode:404".
     */
    override fun onFailed(infoEntity: MetaAppInfoEntity, code: Long, type: Int) {
        interactor.getScope().launch {
            interactor.downloadEventFlow.emit(
                DownloadEvent(
                    infoEntity,
                    Status.Failure(interactor.gameDownloaderInteractor.queryDownloadProgress(type, infoEntity.packageName),
                        "Download Failed. ErrCode:$code"),
                    type == 1
                )
            )
        }
    }

    /**
     * Progress events use the reported value directly, without a progress query.
     */
    override fun onProgress(infoEntity: MetaAppInfoEntity, progress: Float, type: Int) {
        interactor.getScope().launch {
            interactor.downloadEventFlow.emit(
                DownloadEvent(
                    infoEntity,
                    Status.Downloading(progress),
                    type == 1
                )
            )
        }
    }

    override fun onStart(infoEntity: MetaAppInfoEntity, type: Int) {
        interactor.getScope().launch {
            interactor.downloadEventFlow.emit(
                DownloadEvent(
                    infoEntity,
                    Status.Started(interactor.gameDownloaderInteractor.queryDownloadProgress(type, infoEntity.packageName)),
                    type == 1
                )
            )
        }
    }

    override fun onIntercept(infoEntity: MetaAppInfoEntity, type: Int) {
        interactor.getScope().launch {
            interactor.downloadEventFlow.emit(
                DownloadEvent(
                    infoEntity,
                    Status.Intercepted(interactor.gameDownloaderInteractor.queryDownloadProgress(type, infoEntity.packageName)),
                    type == 1
                )
            )
        }
    }
}
