/*
 * Handles hot-launch splash ad callbacks by sending HotSplashActivity to the main screen. It
 * reaches the activity only through a weak reference, so each navigation is skipped once the
 * activity is gone. Only onShow sets isSkipToMain, which stops the fallback navigation in
 * HotSplashAdLoader.
 */
package ad.splash

import app.ad.callback.AdShowCallback
import ad.control.AdManager.SdkState
import androidx.lifecycle.lifecycleScope
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.splash.HotSplashActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.kv.MetaKVStore
import logging.Logger2

class HotSplashAdCallback(
    val activityRef: WeakReference<HotSplashActivity>,
    val metaKV: MetaKVStore
) : AdShowCallback {

    override fun onAdEvent() {
        activityRef.get()?.navigateToMain()
    }

    override fun onShowSkip() {
        // 广告跳过回调
        activityRef.get()?.navigateToMain()
    }

    override fun onShow() {
        Logger2.log("onShow")
        // This has to happen before the loader's delay runs out; otherwise the fallback navigates
        // as well.
        HotSplashActivity.isSkipToMain = true
        SdkState.initialized = true
        // The hot-splash counters are updated only when the recommend-limit toggle is off. For
        // example, a stored daily count of 2 becomes 3, and the shared total count rises by one.
        if (!PandoraToggle.adHotLaunchAppOpenAdRecommendLimit) {
            metaKV.adCounterStore.metaAppMmkv.putLong("key_hot_splash_a_d_last_time_stamp", System.currentTimeMillis())
            val showedStore = metaKV.adCounterStore
            showedStore.metaAppMmkv.putInt("key_hot_splash_a_d_today_showed_times", showedStore.metaAppMmkv.getInt("key_hot_splash_a_d_today_showed_times", 0) + 1)
            metaKV.adCounterStore.setAllAdIntervalTimestamp(System.currentTimeMillis())
            val totalStore = metaKV.adCounterStore
            totalStore.setAdShowTotalCount(totalStore.getAdShowTotalCount() + 1)
        }
        // Leaves the ad screen after 5000 ms even if no skip or event callback arrives, since
        // onAdDismiss does nothing.
        activityRef.get()?.let { activity ->
            activity.lifecycleScope?.launch(Dispatchers.Main) {
                delay(5000)
                activity.navigateToMain()
            }
        }
    }

    override fun onAdDismiss() {
    }

    /**
     * Errors go straight to the main screen without touching any counter.
     */
    override fun onAdError(code: Int, msg: String?) {
        Logger2.log("onShowError $code,$msg")
        activityRef.get()?.navigateToMain()
    }
}
