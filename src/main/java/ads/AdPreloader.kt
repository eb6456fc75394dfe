/*
 * Keeps shared ad state: one ad source that the render callback pulls from, the ad view it last
 * pulled, and a key-value store. preloadAd asks for a preload only when exit-game ads are enabled.
 */
package ads

import ad.control.AdFrequencyControl
import app.ad.AdManager
import adsdk.SingleTypeAdSource
import tellefen.NativeAdView
import android.annotation.SuppressLint
import android.app.Activity
import com.meta.box.function.metaverse.KoinHolder
import app.kv.MetaKVStore
import timber.log.Timber

object AdPreloader {

    @SuppressLint("StaticFieldLeak")
    var currentAd: NativeAdView? = null

    /**
     * Resolved from the Koin root scope the first time service is read, and that read throws if
     * Koin has not been started yet.
     */
    val serviceLazy = lazy {
        (KoinHolder.koinApplication ?: throw IllegalStateException("KoinApplication has not been started"))
            .koin.scopeRegistry.rootScope.get<MetaKVStore>(MetaKVStore::class)
    }
    val service: MetaKVStore get() = serviceLazy.value

    val adCache: SingleTypeAdSource = AdManager.getCustomNativeAdHolder(12)

    /**
     * 开启预加载
     */
    fun preloadAd(activity: Activity) {
        Timber.d("preLoadAd ${AdFrequencyControl.isOpenExitGameAd()}")
        if (AdFrequencyControl.isOpenExitGameAd()) {
            AdManager.preloadCustomNativeAd(activity)
        }
    }
}
