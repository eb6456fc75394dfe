package app.dralelix

import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import java.io.File
import timber.log.Timber

/**
 * Reports the download of an ad's game back to the ad (the owner's sink, an AdDownloadCallback)
 * and unregisters the owner once the download has ended (DraleLixGameOpener registers it);
 * progress goes to the ad as a percentage (the downloader's runs from 0 to 1).
 */
class DraleLixDownloadListener(
    private val owner: CommonDownloadCallback
) : GameDownloaderInteractor.DownloadListener {

    override fun onProgress(infoEntity: MetaAppInfoEntity, progress: Float, type: Int) {
        owner.sink.onDownloadProgress(owner.pkgName, (progress * 100).toInt())
    }

    override fun onFailed(infoEntity: MetaAppInfoEntity, errorCode: Long, type: Int) {
        Timber.d("onFailed %s %s", owner.pkgName, errorCode)
        DraleLix.downloadInteractor.removeDownloadListener(owner)
        owner.sink.onDownloadFinish(owner.pkgName, false)
    }

    override fun onSucceed(type: Int, infoEntity: MetaAppInfoEntity, apkFile: File) {
        Timber.d("onSucceed %s %s", owner.pkgName, apkFile)
        DraleLix.downloadInteractor.removeDownloadListener(owner)
        owner.sink.onDownloadFinish(owner.pkgName, true)
    }
}
