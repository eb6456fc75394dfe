/*
 * Staggers ad preloading over about five seconds, with each step gated by its AdFrequencyControl
 * switch. After 2 s it preloads the fullscreen video ad, then the launch-game splash with argument
 * 7. After 3 more seconds it preloads the hot-start splash with argument 6. Cancelling the caller
 * during either delay skips the remaining steps.
 */
package ad.control

import app.ad.AdManager as AdSdk
import androidx.fragment.app.FragmentActivity
import java.util.Calendar
import kotlinx.coroutines.delay
import logging.Logger2

suspend fun prepare(context: FragmentActivity) {
    Logger2.debug("prepare ad")
    delay(2_000L)
    // 下载完成广告
    if (AdFrequencyControl.isOpenDownloadGameFsAd()) {
        val adKV = AdManager.adService.adCounterStore
        // The first-time stamp is written only while the stored value is 0 or below, so later
        // calls keep the original time.
        if (adKV.downloadAdMmkv.getLong("key_download_ad_first_timestamp", 0L) <= 0L) {
            val timeInMillis = Calendar.getInstance().timeInMillis
            adKV.downloadAdMmkv.putLong("key_download_ad_first_timestamp", timeInMillis)
        }
        AdSdk.preloadFullscreenVideoAd(context)
    }
    Logger2.debug("启动游戏 广告预加载")
    // 启动游戏 广告预加载
    if (AdFrequencyControl.isOpenLaunchGameAd()) {
        val sdk = AdManager.SdkState.initialized
        AdSdk.preloadSplash(context, 7)
    }
    delay(3_000L)
    // 热启开屏广告预加载
    if (AdFrequencyControl.isOpenHotAppOpenAd()) {
        val sdk = AdManager.SdkState.initialized
        AdSdk.preloadSplash(context, 6)
    }
}
