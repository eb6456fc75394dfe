/*
 * Receives ad events for an interstitial activity held only weakly. Each handler asks that
 * activity to finish through runThenFinish, passing a block that reports a matching event to
 * AdCallbackManager's interstitial game callbacks in the activity's lifecycle scope. The
 * data-loaded handler also sets the static cachedKey, which the end handler later reads, so their
 * order matters.
 */
package ad.interstitial.callback

import adfree.AdCallbackManager
import androidx.lifecycle.lifecycleScope
import app.ad.callback.AdDataCallback
import com.meta.box.ad.entrance.activity.InterstitialAdActivity
import kotlinx.coroutines.launch
import timber.log.Timber
import java.lang.ref.WeakReference

class InterstitialCallbackImpl(
    val activityRef: WeakReference<InterstitialAdActivity?>,
    val delayMs: Long,
    val adId: String?
) : AdDataCallback {

    override fun onAdStart() {
        Timber.d(" onShowClose ad_type_3rd = ${InterstitialAdActivity.cachedKey}")
        // The reference is read again inside the block, so if the activity has been collected by
        // then, no close is reported.
        activityRef.get()?.runThenFinish(showSuccess = true) {
            activityRef.get()?.lifecycleScope?.launch {
                AdCallbackManager.InterModalGameForInterstitialAd.onShowClose(adId)
            }
        }
    }

    override fun onAdEnd() {
        Timber.d(" onShowClick ad_type_3rd = ${InterstitialAdActivity.cachedKey}")
        // Only when the cached type is exactly "2" is autoFinish cleared, and this happens before
        // finishing starts.
        if (InterstitialAdActivity.cachedKey == "2") {
            InterstitialAdActivity.autoFinish = false
        }
        activityRef.get()?.runThenFinish(showSuccess = false) {
            activityRef.get()?.lifecycleScope?.launch {
                Timber.d("onShowClick: $adId")
                AdCallbackManager.InterModalGameForInterstitialAd.sendToGameCallback(adId, 6, null)
            }
        }
    }

    override fun onAdDataLoaded(msg: HashMap<*, *>?) {
        Timber.d(" onShow")
        val activity = activityRef.get()
        InterstitialAdActivity.adClosing = true
        // A missing map or key gives the text "null" here, because toString is called on a
        // nullable value.
        InterstitialAdActivity.cachedKey =
            (msg?.get("ssp_3rd_ad_type") as String?).toString()
        activity?.runThenFinish(showSuccess = false) {
            activity?.lifecycleScope?.launch {
                Timber.d("onShow: $adId")
                AdCallbackManager.InterModalGameForInterstitialAd.sendToGameCallback(adId, 1, null)
            }
        }
        // Zero or negative delays skip the deferred check, and a positive delay posts
        // AdFreeCountCheckRunnable with this callback.
        if (delayMs > 0) {
            InterstitialAdActivity.mainHandler.postDelayed(AdFreeCountCheckRunnable(this), delayMs)
        }
    }

    override fun onAdRequestFailed(msg: String) {
        Timber.d(" onShowError:$msg")
        val activity = activityRef.get()
        Timber.d("live-ad showInterPicAd: 不播放插屏广告")
        activity?.runThenFinish(showSuccess = true) {
            activity?.lifecycleScope?.launch {
                AdCallbackManager.InterModalGameForInterstitialAd.onShowError(adId)
            }
        }
    }
}
