/*
 * Handles the splash ad callbacks for a cold-start scene. When the ad shows, it flags the scene,
 * updates the stored show counters and timestamps, and schedules finishLoad(4) five seconds later.
 * A skip or onAdEvent ends loading at once with its own code, while onAdDismiss only logs. On
 * error it checks the cached ad for slot 5: a usable bobtail ad is reported and loaded from the
 * local cache, and any other case ends with finishLoad(1).
 */
package ad.splash

import ad.events.reportSplashEvent

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import ad.events.AdShowEvents
import app.ad.AdManager
import app.ad.callback.AdShowCallback
import logging.Logger2
import com.meta.android.bobtail.BobtailApi
import com.meta.android.bobtail.ads.api.param.AdRequestParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdShowListener(private val scene: ColdSplashScene, private val startTime: Long) : AdShowCallback {
    override fun onShow() {
        Logger2.instance.log("onShow ${System.currentTimeMillis() - startTime}ms")
        // loadAd checks this flag after its 3000 ms wait, so setting it here stops the timeout
        // path from calling finishLoad(2).
        scene.adShown = true

        val appDependencyBundle = scene.viewModel

        appDependencyBundle.adCounterStore.metaAppMmkv.putLong(
            "key_tt_a_d_last_time_stamp",
            System.currentTimeMillis()
        )
        // A missing key reads as 0, so the first show stores 1; each show adds one to the stored
        // value.
        val todayShowTimes = appDependencyBundle.adCounterStore.metaAppMmkv.getInt("key_tt_a_d_today_showed_times", 0) + 1
        appDependencyBundle.adCounterStore.metaAppMmkv.putInt(
            "key_tt_a_d_today_showed_times",
            todayShowTimes
        )
        appDependencyBundle.adCounterStore.setAllAdIntervalTimestamp(System.currentTimeMillis())
        appDependencyBundle.adCounterStore
            .setAdShowTotalCount((appDependencyBundle.adCounterStore.getAdShowTotalCount() + 1))

        // The delayed finishLoad(4) runs 5000 ms after onShow whether or not skip or onAdEvent has
        // already called finishLoad.
        scene.activity.lifecycleScope.launch(Dispatchers.Main) {
            delay(5000L)
            scene.finishLoad(4)
        }
    }

    override fun onAdEvent() {
        Logger2.instance.log("onShowClose")
        scene.finishLoad(5)
    }

    /**
     * Only logs; unlike the other callbacks it never calls finishLoad.
     */
    override fun onAdDismiss() {
        Logger2.instance.log("onShowClick")
    }

    override fun onShowSkip() {
        Logger2.instance.log("onShowSkip")
        scene.finishLoad(3)
    }

    override fun onAdError(errorCode: Int, errorMsg: String?) {
        Logger2.instance.log("onShowError $errorCode,$errorMsg")

        // 判断是否存在缓存广告
        // The cached source for slot 5, created once.
        val manager = AdManager.getSplashAdHolder(5)
        val adItem = manager.store.findById(manager.sourceId)?.cacheAd
        Logger2.instance.log("adItem ${adItem?.toJson()}")
        // The cache is used only when the provider is exactly "bobtail", the unit id is non-empty
        // and the type is 0; otherwise control falls through to finishLoad(1).
        if (adItem != null && TextUtils.equals(adItem.provider, "bobtail") && !TextUtils.isEmpty(adItem.unitId) && adItem.type == 0) {
            Logger2.instance.log("showBobtailCacheSplashAd")
            //展示缓存的 Bobtail 开屏广告
            val eventExtra = HashMap<String, String>()
            eventExtra["ssp_pos"] = "5"
            eventExtra["ssp_provider"] = adItem.provider ?: "null"
            eventExtra["ssp_unit_id"] = adItem.unitId ?: "null"
            eventExtra["ssp_ad_type"] = adItem.type.toString()
            AdShowEvents.showCallCacheBobtail.reportSplashEvent(
                    1201,
                    "com.example.app",
                    null,
                    "cold",
                    null,
                    null,
                    "splash",
                    null,
                    eventExtra,
                    true,
                    null
                )
            val adRequestParam = AdRequestParam.Builder().setUnitId(adItem.unitId).build()
            val currentTime = System.currentTimeMillis()
            // SplashLoadListener gets the request time, the scene, the cached item and the same
            // event extras; the return below means this listener does not call finishLoad itself
            // on this path.
            BobtailApi.get().getRequestManager().loadLocalCacheSplashAd(
                scene.activity.application,
                adRequestParam,
                SplashLoadListener(currentTime, scene, adItem, eventExtra)
            )
            return
        }

        scene.finishLoad(1)
    }
}
