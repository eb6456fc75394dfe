/*
 * Requests the slot-5 splash ad with AdShowListener, then waits 3000 ms and, on the main
 * dispatcher, calls finishLoad(2) unless onShow has already set adShown.
 */
package ad.splash

import ad.control.AdManager.SdkState
import app.ad.AdManager
import logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ColdSplashScene.loadAd(startTime: Long) {
    Logger2.instance.log("showAppOpenAd")

    val listener = AdShowListener(this, startTime)
    SdkState.initialized = true

    AdManager.showSplashAd(
        5,
        activity,
        container!!,
        listener,
        3000L
    )
    Logger2.instance.log("splash showSplashAd cost time ${System.currentTimeMillis() - startTime} ms")

    delay(3000L)
    withContext(Dispatchers.Main) {
        if (adShown) return@withContext
        Logger2.instance.log("splash showTimeout ${System.currentTimeMillis() - startTime} ms")
        finishLoad(2)
    }
}
