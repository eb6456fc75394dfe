/*
 * Routes an interstitial request. When the check passes, every value goes to
 * AdManager.loadInterstitialAd. Otherwise a fake-success event is reported, and the callback
 * receives null data followed by a start signal, with no ad loaded.
 */
package app.ad

import ad.events.reportSplashEvent


import ad.events.AdShowEvents
import ad.interstitial.callback.InterstitialCallbackImpl
import android.app.Activity

class RewardAdLambda(
    private val adType: Int,
    private val activity: Activity,
    private val gamePkg: String,
    private val extraData: String,
    interstitialCallback: InterstitialCallbackImpl,
    private val autoClose: Boolean,
    private val startTime: Long,
    private val eventId: Int
) : Function1<Boolean, Unit> {
    private val callback = interstitialCallback
    override fun invoke(checkPassed: Boolean) {
        if (checkPassed) {
            AdManager.loadInterstitialAd(
                adType,
                startTime,
                activity,
                callback,
                gamePkg,
                extraData,
                autoClose
            )
        } else {
            // The event is keyed by eventId rather than adType, so the reported id can differ from
            // the type that was requested.
            AdShowEvents.showSuccessFake.reportSplashEvent(eventId, gamePkg, reason = "")
            callback.onAdDataLoaded(null)
            callback.onAdStart()
        }
    }

}
