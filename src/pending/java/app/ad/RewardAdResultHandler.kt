/*
 * Acts on whether an ad is available: with one it loads the custom native ad for the position, and
 * without one it reports an unavailable event, calls the listener's show and click, then preloads.
 */
package app.ad

import ad.events.reportSplashEvent

import androidx.fragment.app.FragmentActivity
import app.ad.callback.AdLoadCallback
import ad.events.AdShowEvents

class RewardAdResultHandler(
    private val adPosition: Int,
    private val delay: Long,
    private val activity: FragmentActivity,
    private val listener: AdLoadCallback
) : (Boolean) -> Unit {

    /**
     * This fixed package name is reported with the unavailable event, whatever game is calling.
     */
    private val packageName = "com.sugar.youqu"

    override fun invoke(hasAd: Boolean) {
        if (hasAd) {
            // 有广告
            AdManager.loadCustomNativeAd(
                adPosition,
                listener,
                delay,
                activity,
            )
        } else {
            AdShowEvents.adUnavailable.reportSplashEvent(adPosition, packageName,
                null, null, null, null, null, "")
            listener.onShow()
            listener.onAdClick()
            AdManager.preloadCustomNativeAd(activity)
        }
    }
}
