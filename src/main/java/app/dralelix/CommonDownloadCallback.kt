package app.dralelix

import ad.download.AdDownloadCallback
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import java.io.File

/**
 * Download listener DraleLixGameOpener registers before starting the download of an ad's game:
 * it passes on only the events of that package, to [listener] (a DraleLixDownloadListener that
 * reports them to the ad's [sink]).
 */
class CommonDownloadCallback(
    val pkgName: String,
    val sink: AdDownloadCallback
) : GameDownloaderInteractor.DownloadListener {

    var listener: GameDownloaderInteractor.DownloadListener? = null

    private fun matches(infoEntity: MetaAppInfoEntity) = infoEntity.packageName == pkgName

    override fun onStart(infoEntity: MetaAppInfoEntity, type: Int) {
        if (matches(infoEntity)) listener?.onStart(infoEntity, type)
    }

    override fun onProgress(infoEntity: MetaAppInfoEntity, progress: Float, type: Int) {
        if (matches(infoEntity)) listener?.onProgress(infoEntity, progress, type)
    }

    override fun onFailed(infoEntity: MetaAppInfoEntity, errorCode: Long, type: Int) {
        if (matches(infoEntity)) listener?.onFailed(infoEntity, errorCode, type)
    }

    override fun onSucceed(type: Int, infoEntity: MetaAppInfoEntity, apkFile: File) {
        if (matches(infoEntity)) listener?.onSucceed(type, infoEntity, apkFile)
    }
}
