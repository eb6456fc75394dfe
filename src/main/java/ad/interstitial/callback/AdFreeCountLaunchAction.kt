/*
 * Acts as a no-argument function: each call launches a main-dispatcher coroutine on the global
 * scope that reports a show-close for the activity's game package.
 */
package ad.interstitial.callback

import adfree.AdCallbackManager
import com.meta.box.ad.entrance.activity.InterstitialAdActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AdFreeCountLaunchAction(val activity: InterstitialAdActivity) : () -> Unit {
    override fun invoke() {
        GlobalScope.launch(Dispatchers.Main) {
            AdCallbackManager.InterModalGameForInterstitialAd.onShowClose(activity.gamePkg)
        }
    }

}
