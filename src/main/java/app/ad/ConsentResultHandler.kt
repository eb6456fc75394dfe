/*
 * Works as a Boolean callback. On true, it loads and shows the fullscreen video ad for a fixed
 * game package with an empty key. On false, it reports a fake show success, tells the callback the
 * ad was shown, and preloads the fullscreen ad.
 */
package app.ad

import ad.events.reportSplashEvent


import ad.events.AdShowEvents
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.ad.callback.AdEventCallback
import java.lang.ref.WeakReference

class ConsentResultHandler(
    private val activity: AppCompatActivity,
    private val callback: AdEventCallback?,
) : (Boolean) -> Unit {
    private val gamePackageName = "com.sugar.youqu"
    private val gameKey: String = ""

    override fun invoke(grantedAll: Boolean) {
        if (grantedAll) {
            AdManager.loadFullscreenVideoForGame(activity, gamePackageName, gameKey, callback)
        } else {
            AdShowEvents.showSuccessFake.reportSplashEvent(pos = 2, gamePkg = gamePackageName, reason = "")
            // The callback is nullable, so with no callback only the event and the preload happen.
            callback?.onAdExtraData(null)
            callback?.onAdShown()
            AdManager.preloadFullscreenVideoAd(WeakReference<Activity>(activity).get())
        }
    }
}
