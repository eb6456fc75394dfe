/*
 * Works as the continuation that showFullscreenAd hands to requestState, carrying the original
 * request's arguments. Invoked with true, it runs the real fullscreen load. With false, it reports
 * a fake success, tells the callback the ad was shown, and reloads the game's config.
 */
package app.ad

import ad.events.reportSplashEvent


import ad.events.AdShowEvents
import adregistry.AdRegistry
import android.app.Activity
import app.ad.callback.AdEventCallback

class FsAdRetry(
    private val pos: Int,
    private val timeout: Long,
    private val activity: Activity,
    private val callback: AdEventCallback?,
    private val gamePkg: String,
    private val gameKey: String,
    private val assist: Boolean,
) : (Boolean) -> Unit {

    override operator fun invoke(grantedAll: Boolean) {
        if (grantedAll) {
            AdManager.loadFullscreenAd(pos, timeout, activity, callback, gamePkg, gameKey, assist)
        } else {
            AdShowEvents.showSuccessFake.reportSplashEvent(
                pos = pos,
                gamePkg = gamePkg,
                reason = ""
            )
            // Unlike the rewarded fake path, onAdReady is not called here.
            callback?.onAdExtraData(null)
            callback?.onAdShown()
            AdRegistry.getInstance().loadGameConfig(gamePkg, GameConfigCallback(activity, gamePkg))
        }
    }
}
