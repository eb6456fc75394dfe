package ads

import android.view.ViewGroup
import app.ad.callback.AdShowCallback
import com.meta.android.bobtail.ads.api.ad.ISplashAd
import com.meta.android.bobtail.ads.api.base.IBaseAdInfo
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener
import com.meta.box.ui.splash.HotSplashActivity
import logging.Logger2

/**
 * Receives the load result of the cached Bobtail splash ad on a hot start (HotSplashAdLoader) and
 * shows it in the container; the hot counterpart of ad.splash.SplashLoadListener. Every outcome
 * goes on to afterAction, whose error, close and skip paths lead to the main screen; afterAdTime
 * is the time the loader waits before it goes there by itself.
 */
class HotSplashAdLoaderCallback(
    private val activity: HotSplashActivity,
    private val container: ViewGroup,
    private val afterAction: AdShowCallback,
    private val afterAdTime: Long
) : ISplashAd.SplashAdListener {

    override fun onAdLoaded(adInfo: ISplashAd) {
        val splashAd = adInfo as? ISplashAd
        Logger2.log("BobtailApi hot onAdLoaded splashAd: $splashAd, afterAdTime: $afterAdTime")
        val view = splashAd?.getSplashView(activity)
        if (view == null) {
            afterAction.onAdError(1, "no splash view")
            return
        }
        // Attached before render() so that callbacks fired while rendering arrive.
        splashAd.setInteractionListener(object : IAdInteractionListener.ISplashAdInteractionListener {
            override fun onAdClicked() {
                Logger2.log("BobtailApi hot splashAd onAdClicked")
                afterAction.onAdDismiss()
            }

            override fun onAdShow() {
                Logger2.log("BobtailApi hot splashAd onAdShow")
                afterAction.onShow()
            }

            override fun onAdShowError(code: Int, msg: String?) {
                Logger2.log("BobtailApi hot splashAd onAdShowError $code,$msg")
                afterAction.onAdError(code, msg)
            }

            override fun onAdTimeOver() {
                Logger2.log("BobtailApi hot splashAd onAdTimeOver")
            }

            override fun onAdClose() {
                Logger2.log("BobtailApi hot splashAd onAdClose")
                afterAction.onAdEvent()
            }

            override fun onAdSkip() {
                Logger2.log("BobtailApi hot splashAd onAdSkip")
                afterAction.onShowSkip()
            }
        })
        container.removeAllViews()
        container.addView(view)
        splashAd.render()
    }

    override fun onError(code: Int, msg: String?) {
        Logger2.log("BobtailApi hot onError $code,$msg")
        afterAction.onAdError(code, msg)
    }

    override fun onTimeout() {
        Logger2.log("BobtailApi hot onTimeout")
        afterAction.onAdError(2, "timeout")
    }
}
