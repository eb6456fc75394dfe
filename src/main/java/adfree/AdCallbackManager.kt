/*
 * Relays ad lifecycle events for a game package to the shared gameCallback as numeric event codes,
 * each sent under two action strings. The intermodal handlers also post an AdShowEvent on the
 * EventBus after the callback. InterModalGame and InterModalGameForInterstitialAd differ in the
 * first action suffix, and the interstitial one posts no EventBus event. Every send goes through
 * sendIntermodalAdsBroadcast, so nothing reaches a game until gameCallback is set.
 */
package adfree

import ad.events.AdShowEvent
import app.ad.callback.AdRequester
import logging.Logger2
import org.greenrobot.eventbus.EventBus

object AdCallbackManager {

    /**
     * Shared receiver for every event; while it is null, each send only logs and is dropped.
     */
    var gameCallback: AdRequester? = null

    object InterModalGame {

        suspend fun onShowSkip(gamePkg: String) {
            Logger2.log("onShowSkip: $gamePkg")
            sendToGameCallback(gamePkg, 2)
            EventBus.getDefault().post(AdShowEvent(false))
        }

        suspend fun onShow(gamePkg: String?) {
            Logger2.log("onShow: $gamePkg")
            sendToGameCallback(gamePkg, 1)
            // Only onShow posts AdShowEvent(true); skip, error and close post false, while reward
            // and coupon post nothing.
            EventBus.getDefault().post(AdShowEvent(true))
        }

        suspend fun onShowError(gamePkg: String?) {
            Logger2.log("onShowError: $gamePkg")
            sendToGameCallback(gamePkg, 3)
            EventBus.getDefault().post(AdShowEvent(false))
        }


        suspend fun onShowReward(gamePkg: String?) {
            Logger2.log("onShowReward: $gamePkg")
            // Code 4 reaches the game callback but posts no AdShowEvent, so EventBus listeners see
            // nothing for a reward.
            sendToGameCallback(gamePkg, 4)
        }

        suspend fun onShowClose(gamePkg: String?) {
            Logger2.log("onShowClose: $gamePkg")
            sendToGameCallback(gamePkg, 5)
            EventBus.getDefault().post(AdShowEvent(false))
        }

        // 7 follows the click code 6 that InterModalAdActivity sends; posts no AdShowEvent.
        suspend fun onCouponGiven(gamePkg: String?) {
            Logger2.log("onCouponGiven: $gamePkg")
            sendToGameCallback(gamePkg, 7)
        }

        /**
         * Sends the same event and extra twice, first under the ".mpg.cm.callback" action and then
         * under ".ads.INTERMODAL_BACK". A null gamePkg becomes the text "null" in both actions,
         * for example "null.ads.INTERMODAL_BACK".
         */
        suspend fun sendToGameCallback(gamePkg: String?, event: Int, extra: String? = null) {
            Logger2.log("gamePkg: $gamePkg, event: $event")
            sendIntermodalAdsBroadcast(
                    action = "$gamePkg.mpg.cm.callback",
                    event = event,
                    extra = extra,
            )
            sendIntermodalAdsBroadcast(
                    action = "$gamePkg.ads.INTERMODAL_BACK",
                    event = event,
                    extra = extra,
            )
        }
    }

    object InterModalGameForInterstitialAd {

        suspend fun onShowClose(gamePkg: String?) {
            Logger2.log("onShowClose: $gamePkg")
            sendToGameCallback(gamePkg, 5)
        }

        /**
         * Because extra defaults to an empty string, an error here always passes a non-null extra,
         * unlike onShowClose, which passes null.
         */
        suspend fun onShowError(gamePkg: String?, extra: String = "") {
            Logger2.log("onShowError: $gamePkg $extra")
            sendToGameCallback(gamePkg, 3, extra)
        }

        /**
         * Same two-step send as in InterModalGame, except that the first action ends in
         * ".mpg.interstitial.callback".
         */
        suspend fun sendToGameCallback(gamePkg: String?, event: Int, extra: String? = null) {
            Logger2.log("gamePkg: $gamePkg, event: $event")
            sendIntermodalAdsBroadcast(
                    action = "$gamePkg.mpg.interstitial.callback",
                    event = event,
                    extra = extra,
            )
            sendIntermodalAdsBroadcast(
                    action = "$gamePkg.ads.INTERMODAL_BACK",
                    event = event,
                    extra = extra,
            )
        }
    }

    suspend fun sendIntermodalAdsBroadcast(action: String, event: Int, extra: String? = null) {
        Logger2.log("ad-sendIntermodalAdsBroadcast action: $action event: $event extra: $extra")
        // The action, event code and extra are passed to requestAd unchanged.
        gameCallback?.requestAd(action, event, extra)
    }
}
