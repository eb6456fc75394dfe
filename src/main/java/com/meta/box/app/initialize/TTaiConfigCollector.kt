/*
 * Collects TTaiConfig results, reads landscape and portrait URLs from the JSON value, and
 * downloads each one to its splash file. Each remembered URL in localKvStore is cleared before its
 * download and set to the new URL afterwards. A download that fails therefore leaves it empty, and
 * the next config with the same URL retries.
 */
package com.meta.box.app.initialize

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.ttai.TTaiConfig
import app.download2.AppPaths
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

object TTaiConfigCollector : FlowCollector<DataResult<TTaiConfig>> {

    override suspend fun emit(value: DataResult<TTaiConfig>) {
        handleTaiConfig(value)
    }

    private suspend fun handleTaiConfig(dataResult: DataResult<TTaiConfig>) {
        // Failed results and results with null data are ignored.
        if (!dataResult.isSuccess || dataResult.data == null) return
        // runCatching swallows parse and download errors, so they never reach the flow. If the
        // landscape download throws, the portrait download is skipped.
        runCatching {
            val data = JSONObject(dataResult.data?.value)
            // A missing key gives an empty URL, which downloadWithCallbacks skips.
            val landscape = data.optString("landscape")
            val portrait = data.optString("portrait")
            // The landscape URL is remembered in lastWebViewNoInstalledResult and the portrait URL
            // in landKey.
            SplashDownloader.downloadWithCallbacks(
                url = landscape,
                file = AppPaths.splashLandFileLazy.value,
                currentUrl = SplashDownloader.service.localKvStore.lastWebViewNoInstalledResult,
                setStart = { SplashDownloader.service.localKvStore.lastWebViewNoInstalledResult = "" },
                setResult = { SplashDownloader.service.localKvStore.lastWebViewNoInstalledResult = landscape }
            )
            SplashDownloader.downloadWithCallbacks(
                url = portrait,
                file = AppPaths.splashPortraitFileLazy.value,
                currentUrl = SplashDownloader.service.localKvStore.landKey,
                setStart = { SplashDownloader.service.localKvStore.landKey = "" },
                setResult = { SplashDownloader.service.localKvStore.landKey = portrait }
            )
        }
    }
}
