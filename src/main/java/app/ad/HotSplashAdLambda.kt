/*
 * Routes a hot-start splash request for the fixed ad type 6. A passing check shows the real splash
 * through AdManager. A failed check reports a fake success, fires the callback's show and event
 * hooks, and then preloads a splash of the same type.
 */
package app.ad

import ad.events.reportSplashEvent


import ad.events.AdShowEvents
import ad.splash.HotSplashAdCallback
import android.widget.FrameLayout
import com.meta.box.ui.splash.HotSplashActivity

class HotSplashAdLambda(
    activity: HotSplashActivity,
    container: FrameLayout,
    callback: HotSplashAdCallback,
    startTime: Long,
) : Function1<Boolean, Unit> {
    /**
     * Type and package are fixed for every request, whatever activity is passed in.
     */
    private val adType = 6
    private val gamePkg = "com.sugar.youqu"
    private val activity = activity
    private val container = container
    private val callback = callback
    private val startTime = startTime
    override fun invoke(checkPassed: Boolean) {
        if (checkPassed) {
            AdManager.showSplashAd(adType, activity, container, callback, startTime)
        } else {
            AdShowEvents.showSuccessFake.reportSplashEvent(adType, gamePkg, reason = "")
            callback.onShow()
            callback.onAdEvent()
            AdManager.preloadSplash(activity, adType)
        }
    }
}
