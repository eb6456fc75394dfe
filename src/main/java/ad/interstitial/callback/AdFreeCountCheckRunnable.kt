package ad.interstitial.callback

/**
 * The interstitial's auto close ("ad_auto_close"): once its delay has passed the shown ad is closed
 * as the user would close it. The page's finish drops it when the ad ends sooner.
 */
class AdFreeCountCheckRunnable(val callback: InterstitialCallbackImpl) : Runnable {
    override fun run() {
        callback.onAdStart()
    }
}
