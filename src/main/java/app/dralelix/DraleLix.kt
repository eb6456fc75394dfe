package app.dralelix

import ad.download.AdCallbackBinder
import ad.download.AdDownloadCallback
import app.data.api.MetaApiService
import com.meta.box.data.interactor.GameDownloaderInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * The binder the Bobtail SDK's internal click hands its download to (InstallDialogReflector
 * .tipsCallback, wrapped in AdDownloadBridge). DraleLixGameOpener (and the saved state
 * OpenGameByPkgContinuation) call it DraleLixListenerImpl. bindCallback runs
 * openGameByPkg, which looks the ad's package up and hands the result to DraleLixGameOpener, which
 * shows the game (splash ad) or downloads it, reporting back to the callback.
 */
object DraleLix : AdCallbackBinder {

    /** The SDK's ad type of a splash ad (its skip config maps 0 reward, 1 splash, 3 fullscreen). */
    const val splashAdType = 1

    val gameDetailsLoader: MetaApiService by lazy { GlobalContext.get().get() }

    val downloadInteractor: GameDownloaderInteractor by lazy { GlobalContext.get().get() }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun bindCallback(adDownloadCallback: AdDownloadCallback) {
        val pkgName = adDownloadCallback.downloadPkg
        Timber.d("bindCallback %s %s", pkgName, adDownloadCallback.adType)
        // A click without a package has nothing to look up.
        if (pkgName.isNullOrEmpty()) return
        val adType = adDownloadCallback.adType
        scope.launch { openGameByPkg(pkgName, adType, adDownloadCallback) }
    }

    suspend fun openGameByPkg(pkgName: String, adType: Int, callback: AdDownloadCallback) {
        // A failed lookup only ends this click; the SDK keeps its own download path.
        runCatching {
            gameDetailsLoader.getIdByPackageName(pkgName)
                .collect(DraleLixGameOpener<Any?>(adType, callback, pkgName))
        }.onFailure {
            Timber.e(it, "openGameByPkg %s", pkgName)
        }
    }
}
