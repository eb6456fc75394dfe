/*
 * Once the Bobtail SDK reports successful initialisation, this callback requests a splash ad for
 * the configured unit with setCacheAd(true), so the ad lands in the SDK's cache. The nested
 * listener only logs how that preload ends.
 */
package app.ad

import ad.config.AdItem
import lorveno.AdCallback
import com.meta.android.bobtail.BobtailApi
import com.meta.android.bobtail.BobtailSdkParam
import com.meta.android.bobtail.ads.api.ad.ISplashAd
import com.meta.android.bobtail.ads.api.param.AdRequestParam
import timber.log.Timber

class BobtailCacheInitCallback(private val adConfig: AdItem) : AdCallback {
    override fun onSuccess() {
        Timber.d("bobtail init onSuccess ${BobtailSdkParam.oaid}")
        // The uid is read from the global BobtailSdkParam at success time, not when the callback
        // was built.
        BobtailApi.get().requestManager.loadSplashAd(
            AdRequestParam.Builder().setUnitId(adConfig.unitId).setCacheAd(true)
                .setUid(BobtailSdkParam.uid).build(),
            BobtailSplashPreloadListener()
        )
    }

    override fun onFailed(errorCode: Int, message: String?) {
        // A failure is only logged; nothing retries the init or the preload.
        Timber.d("bobtail cache ad init failed: $errorCode , $message")
    }

    class BobtailSplashPreloadListener : ISplashAd.SplashAdListener {
        override fun onAdLoaded(ad: ISplashAd) {
            Timber.d("bobtail ad preload success onAdLoaded")
        }

        override fun onTimeout() {
            Timber.d("bobtail ad preload onTimeout")
        }

        override fun onError(errorCode: Int, msg: String?) {
            Timber.d("bobtail ad preload onError: $errorCode , $msg")
        }
    }
}
