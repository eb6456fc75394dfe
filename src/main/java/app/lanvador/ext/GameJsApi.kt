/*
 * Relays one game download to the web page and answers a JavaScript install check.
 * observeDownloadCallbackToWeb starts a download through the download interactor. It turns the
 * listener's intercept, progress, failure and success events into loadJs calls carrying the
 * package name. isGameInstall reads a package name and an md5 from the JSON arguments. It blocks
 * until the channel interactor's initGameAssist result is ready and wraps that value as a string
 * in a success result.
 */
package app.lanvador.ext

import android.app.Application
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import jsbridge.JsBridgeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.koin.core.context.GlobalContext
import java.io.File

/**
 * The web page only gets the package name from each event, plus a progress fraction for progress
 * events; the status, file size and downloaded file are not passed on.
 */
fun JsBridgeApi.observeDownloadCallbackToWeb(gameId: Long, packageName: String) {
    val interactor = appInfoLazy.value
    interactor.startDownload(
        host.fragment,
        gameId = gameId,
        packageName = packageName,
        object : GameDownloaderInteractor.DownloadListener {
            // The waiting state sends nothing to the page.
            override fun onWaiting(
                infoEntity: MetaAppInfoEntity,
                status: Int
            ) {
            }

            override fun onIntercept(
                infoEntity: MetaAppInfoEntity,
                status: Int
            ) {
                // Each callback starts loadJs on an IO coroutine in the host's lifecycle scope, so
                // nothing is sent once that scope has been cancelled.
                host.lifecycleScope.launch(Dispatchers.IO) {
                    host.loadJs(
                        "DownloadInterrupt", arrayOf(
                            infoEntity.packageName,
                        )
                    )
                }
            }

            override fun onProgress(
                infoEntity: MetaAppInfoEntity,
                progress: Float,
                status: Int
            ) {
                host.lifecycleScope.launch(Dispatchers.IO) {

                    // The raw fraction is reshaped piecewise and continuously: 0% shows 3.5, 30%
                    // shows 50, 50% shows 70, 99% shows 99, and anything above shows 100; for
                    // example 15% becomes 3.5 + 15 × 46.5 / 30 = 26.75.
                    val percent = progress * 100
                    val displayProgress = if (percent <= 0f) {
                        3.5f
                    } else if (percent <= 30f) {
                        3.5f + (percent * 46.5f / 30f)
                    } else if (percent <= 50f) {
                        percent + 20
                    } else if (percent <= 99f) {
                        (percent - 50f) * 29 / 49 + 70
                    } else {
                        100f
                    }
                    // The shown percentage is divided back by 100, so the page receives a fraction
                    // between 0.035 and 1, such as 0.2675 for the 15% case.
                    host.loadJs(
                        "DownloadProgress",
                        arrayOf(
                            infoEntity.packageName,
                            displayProgress / 100f
                        )
                    )
                }
            }

            override fun onFailed(
                infoEntity: MetaAppInfoEntity,
                fileSize: Long,
                status: Int
            ) {
                host.lifecycleScope.launch(Dispatchers.IO) {
                    host.loadJs("DownloadFailed", arrayOf(infoEntity.packageName))
                }
            }

            override fun onSucceed(
                status: Int,
                infoEntity: MetaAppInfoEntity,
                file: File
            ) {
                host.lifecycleScope.launch(Dispatchers.IO) {
                    host.loadJs("DownloadSuccess", arrayOf(infoEntity.packageName))
                }
            }
        }
    )
}

@JavascriptInterface
fun JsBridgeApi.isGameInstall(paramArray: JSONArray): String {
    val gamePackage = paramArray.optString(0)
    val apk_md5 = paramArray.optString(1)
    // A missing or blank package name returns an error before the interactor is touched; the md5
    // is passed on without any check.
    if (gamePackage.isNullOrBlank()) {
        return errorResult(message = "function isGameInstall() params gamePackage isBlank")
    }
    // runBlocking holds the calling bridge thread until initGameAssist returns, so the result can
    // be returned synchronously to JavaScript.
    val status = runBlocking {
        val context = GlobalContext.get().get<Application>()
        val installInteractor = channelInteractorLazy.value
        installInteractor.initGameAssist(context, gamePackage, apk_md5)
    }
    return successResult(data = status.toString())
}
