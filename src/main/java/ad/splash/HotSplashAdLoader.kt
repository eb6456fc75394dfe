/*
 * Shows the hot-launch splash ad in the activity's container and makes sure the app still reaches
 * the main screen. It sets the container's top margin first. It then takes the cached ad path when
 * AdManager.hasCache(0, 6) reports a cache, or the direct show path otherwise; both report to one
 * HotSplashAdCallback. load suspends, so it must run in a coroutine, and cancelling that coroutine
 * during the delay also skips the fallback.
 */
package ad.splash

import ad.control.AdManager.SdkState
import app.ad.AdManager
import ads.HotSplashAdLoaderCallback
import androidx.constraintlayout.widget.ConstraintLayout
import com.meta.box.ui.splash.HotSplashActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import logging.Logger2

class HotSplashAdLoader(
    private val activity: HotSplashActivity,
    private val topMargin: Int
) {

    suspend fun load() {

        Logger2.log("showSplashAd flContainer ${activity.binding.flContainer.width} ${activity.binding.flContainer.height}")
        (activity.binding.flContainer.layoutParams as ConstraintLayout.LayoutParams).topMargin = topMargin

        val initialized = SdkState.initialized
        val flContainer = activity.binding.flContainer
        // Both ad paths share this one callback, which reaches the activity only through a weak
        // reference.
        val afterAction = HotSplashAdCallback(WeakReference(activity), activity.metaKV)
        val afterAdTime = activity.adShowTime
        val bobtailCache = AdManager.hasCache(
            0,
            6
        )
        // With a cache, the cached ad is loaded through HotSplashAdLoaderCallback, which receives
        // the container, the callback and the show time. Without one, showSplashAd receives the
        // same values directly.
        if (bobtailCache) {
            AdManager.loadCachedSplashAd(
                6,
                "com.example.hostapp",
                HotSplashAdLoaderCallback(activity, flContainer, afterAction, afterAdTime)
            )
        } else {
            AdManager.showSplashAd(6, activity, flContainer, afterAction, afterAdTime)
        }
        // Fallback: after adShowTime ms, navigates to main unless onShow has already set
        // isSkipToMain.
        delay(activity.adShowTime)
        if (!HotSplashActivity.isSkipToMain) {
            activity.navigateToMain()
        }
    }
}
