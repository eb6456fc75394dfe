package app.ad

import ad.events.reportSplashEvent
import ad.events.AdShowEvents
import adregistry.AdRegistry
import android.app.Activity
import app.ad.callback.AdEventCallback

/**
 * The rewarded counterpart of [FsAdRetry], called by requestState: granted loads the rewarded ad;
 * denied takes the fake path (extra data, ready, shown, with no ad loaded) and reloads the game
 * config for gamePkg.
 */
class RewardedRetryCallback(
    private val pos: Int,
    private val timeout: Long,
    private val activity: Activity?,
    private val callback: AdEventCallback,
    private val gamePkg: String,
    private val gameKey: String,
    private val assist: Boolean,
) : (Boolean) -> Unit {

    override operator fun invoke(grantedAll: Boolean) {
        if (grantedAll) {
            AdManager.loadRewardedVideoAd(pos, timeout, activity, callback, gamePkg, gameKey, assist)
        } else {
            AdShowEvents.showSuccessFake.reportSplashEvent(
                pos = pos,
                gamePkg = gamePkg,
                reason = ""
            )
            callback.onAdExtraData(null)
            callback.onAdReady()
            callback.onAdShown()
            AdRegistry.getInstance().loadGameConfig(gamePkg, GameConfigCallback(activity, gamePkg))
        }
    }
}
