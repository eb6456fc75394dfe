/*
 * Receives cold-launch splash ad events from the bobtail SDK and turns them into reports, counter
 * updates and the end of ColdSplashScene. onAdShow writes the last-show timestamp and daily count
 * that shouldPad reads on a later cold launch. Both the show and show-error events re-init the
 * provider with BobtailCacheInitCallback.
 */
package ad.splash

import ad.events.reportSplashEvent

import ad.config.AdItem
import app.ad.BobtailCacheInitCallback
import ad.events.AdShowEvents
import androidx.lifecycle.lifecycleScope
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import adregistry.AdRegistry

class SplashAdCallback(
    val startTime: Long,
    val scene: ColdSplashScene,
    val adItem: AdItem,
    val extraParams: HashMap<String, String>,
) : IAdInteractionListener.ISplashAdInteractionListener {

    override fun onAdClicked() {
        Logger2.log("BobtailApi splashAd onAdClicked")
        AdShowEvents.adClick.reportSplashEvent(1201, "com.example.hostapp", launchType = "cold", extraArgs = extraParams, isBobCacheSplashAd = true)
    }

    override fun onAdShow() {
        // 开屏广告展示成功
        scene.adShown = true
        Logger2.log("BobtailApi splashAd onAdShow")
        scene.viewModel.adCounterStore.metaAppMmkv.putLong("key_tt_a_d_last_time_stamp", System.currentTimeMillis())
        val showedStore = scene.viewModel.adCounterStore
        showedStore.metaAppMmkv.putInt("key_tt_a_d_today_showed_times", showedStore.metaAppMmkv.getInt("key_tt_a_d_today_showed_times", 0) + 1)
        scene.viewModel.adCounterStore.setAllAdIntervalTimestamp(System.currentTimeMillis())
        val totalStore = scene.viewModel.adCounterStore
        totalStore.setAdShowTotalCount(totalStore.getAdShowTotalCount() + 1)
        // Time from startTime to the show, so 10,000 and 11,250 give "1250". It is stored in the
        // shared extraParams, so later click, close and skip reports carry it too.
        val gap = System.currentTimeMillis() - startTime
        extraParams["gap"] = gap.toString()
        AdShowEvents.showSuccess.reportSplashEvent(1201, "com.example.hostapp", launchType = "cold", extraArgs = extraParams, isBobCacheSplashAd = true)
            Logger2.log("BobtailApi start next loadSplashAd ")
        AdRegistry.getInstance().initProvider(adItem.provider, BobtailCacheInitCallback(adItem))
        // Ends the scene 5 seconds after the show even if no close or skip arrives. If one does
        // arrive, finishLoad runs twice, and only the first call records timing.
        scene.activity.lifecycleScope.launch(Dispatchers.Main) {
                delay(5000)
                scene.finishLoad(4)
            }
    }

    override fun onAdShowError(code: Int, msg: String?) {
        Logger2.log("BobtailApi splashAd onAdShowError $code,$msg")
        // The error code and message are reported only here; the scene then ends with status 1.
        AdShowEvents.showFail.reportSplashEvent(1201, "com.example.hostapp", launchType = "cold", errCode = code, errMsg = msg, extraArgs = extraParams, isBobCacheSplashAd = true)
        AdRegistry.getInstance().initProvider(adItem.provider, BobtailCacheInitCallback(adItem))
        scene.finishLoad(1)
    }

    /**
     * Only logs; the scene ends through a close, a skip or the timer started in onAdShow.
     */
    override fun onAdTimeOver() {
        Logger2.log("BobtailApi splashAd onAdTimeOver")
    }

    override fun onAdClose() {
        // 广告关闭回调
        Logger2.log("BobtailApi splashAd onAdClose")
        // Ends with status 5, so a close that comes before the 5-second timer becomes the status
        // recorded for timing.
        AdShowEvents.showClose.reportSplashEvent(1201, "com.example.hostapp", launchType = "cold", extraArgs = extraParams, isBobCacheSplashAd = true)
        scene.finishLoad(5)
    }

    override fun onAdSkip() {
        // 广告跳过回调
            Logger2.log("BobtailApi splashAd onAdSkip")
        // Ends with status 3; the same first-call rule in finishLoad decides whether this or the
        // timer's 4 is recorded.
        AdShowEvents.showSkip.reportSplashEvent(1201, "com.example.hostapp", launchType = "cold", extraArgs = extraParams, isBobCacheSplashAd = true)
        scene.finishLoad(3)
        }
}
