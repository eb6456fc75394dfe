/*
 * Shows a fullscreen or rewarded ad for a game package and reports each stage back to the game
 * over IPC. createLaunchIntent packs the ad type, package and JSON extra data into an intent.
 * onCreate and onNewIntent both pass that intent to parseAndShow, which checks it, may first
 * report a coupon for an earlier completed rewarded show, and then calls requestShowAd.
 * AdShowListener turns ad events into numbered showStatus calls, and on close or failure it
 * finishes the screen and sends the player back to the game. The coupon manager and the optional
 * AdFreeController hold callbacks into this activity; dismiss and onDestroy release them.
 */
package com.meta.box.function.ad.mw.provider.ad

import app.viewbinding.property.ActivityViewBindingProperty

import androidx.viewbinding.ViewBinding

import com.meta.box.util.GsonUtil
import com.google.gson.reflect.TypeToken
import app.ad.callback.AdEventCallback
import adfree.AdFreeController
import adfree.coupon.AdFreeRemoveListener
import adfree.coupon.AdFreeCouponManager
import app.ad.AdIdRegistry
import app.ad.AdManager
import app.ad.ipc.AdType
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity2
import com.meta.box.R
import app.viewbinding.RootBinding as ActivityAdBinding
import com.meta.box.util.extension.runSafety
import com.meta.ipc.IPC
import app.elvotec.CpEventBus
import ingame.InGameIntentStarter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.core.context.GlobalContext
import tsevent.BackToTsGameEvent
import app.adprovider.TSFunctionProvider
import java.lang.ref.WeakReference

class TsVideoAdActivity : BaseActivity2() {
    /**
     * Taken from the Koin global context. parseAndShow and AdShowListener both set its eventHolder
     * to adFreeCouponListener before reportGivenCoupon, and onDestroy sets it back to null.
     */
    val adManager: AdFreeCouponManager = GlobalContext.get().get()

    var adType: AdType? = null

    var gamePkg: String? = null

    private var extraData: Map<String, Any>? = null

    var callbackAction: String? = null

    var rewardedAction: String? = null

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Created only when shouldShowSkipView is true. Otherwise it stays null, so the safe calls in
     * dismiss and onDestroy do nothing.
     */
    private var adRequest: AdFreeController? = null

    /**
     * Copied from adType in parseAndShow and set to null by dismiss. onAdFailure reads it, so a
     * failure that arrives after dismiss reports no coupon.
     */
    private var currentAdType: AdType? = null
    var isErrorReported: Boolean = false

    private val adFreeCouponListener by lazy { AdFreeCouponListener(this) }

    val binding by ActivityViewBindingProperty(this) { ActivityAdBinding.inflate(layoutInflater) }

    override fun createViewBinding(): ViewBinding = binding

    companion object {
        /**
         * One lazily created IPC instance, shared by backToTsGame and sendCallbackEvent.
         */
        private val ipc by lazy { IPC.getInstance() }

        /**
         * Asks the in-game starter over IPC to finish the game, then posts BackToTsGameEvent. The
         * event is posted only for a non-null, non-empty package, and runCatching swallows any
         * exception the post throws.
         */
        fun backToTsGame(gamePkg: String?) {
            Logger2.log("backToTsGame:  $gamePkg")
            ipc.runSafety(InGameIntentStarter.descriptor) { finishGame() }

            runCatching {
                if (!gamePkg.isNullOrEmpty()) {
                    val event =
                        BackToTsGameEvent(gamePkg)
                    CpEventBus.post(event)
                }
            }
        }

        /**
         * A null action name sends nothing. If the extra data has no "action" or "action1" string,
         * those status or reward calls are silently dropped.
         */
        fun sendCallbackEvent(actionName: String?, data: Map<String, Any>?) {
            if (actionName == null) return
            ipc.runSafety(TSFunctionProvider.ENTRY) {
                call(actionName, data)
            }
        }

        /**
         * A null package is stored as an empty string, which parseAndShow then rejects. The extra
         * data map travels as a Gson JSON string and is parsed back with a TypeToken.
         */
        fun createLaunchIntent(
            context: Context,
            adType: AdType?,
            gamePkg: String?,
            extraData: Map<String, Any>?,
        ): Intent {
            Logger2.log("createLaunchIntent $adType, $gamePkg")
            return Intent().apply {
                component = ComponentName(context.packageName, TsVideoAdActivity::class.java.name)
                putExtra("key.ad.type", adType)
                putExtra("key.ad.game.pkg", gamePkg ?: "")
                putExtra("key.ad.game.extra_data", GsonUtil.gson.toJson(extraData))
            }
        }

        /**
         * Gives the same ids the show calls use: the primary id for fullscreen and the fallback id
         * for rewarded. Any other type maps to the fixed code 1001.
         */
        private fun resolveAdCode(adType: AdType, gamePkg: String): Int {
            return when (adType) {
                AdType.FULLSCREEN -> AdIdRegistry.getPrimaryId(gamePkg)
                AdType.REWARDED -> AdIdRegistry.getFallbackId(gamePkg)
                else -> 1001
            }
        }

        /**
         * Replays the calls of a full successful show without a real ad: status 0 with showResult
         * true, then the reward action, then status 1. Used when the ad is removed for this game.
         */
        fun reportShowStatus(callback: String?, rewarded: String?) {
            sendCallbackEvent(
                callback,
                linkedMapOf("showStatus" to 0, "showResult" to true)
            )
            sendCallbackEvent(rewarded, null)
            sendCallbackEvent(callback, linkedMapOf("showStatus" to 1))
        }

        /**
         * Holds the activity through a WeakReference, so the ad callback does not keep a finished
         * activity alive; each handler checks for null before using it.
         */
        private class AdShowListener(
            val gameAction: String,
            adType: AdType,
            val callbackAction: String?,
            val rewardedAction: String?,
            val activityRef: WeakReference<TsVideoAdActivity>
        ) : AdEventCallback {
            init {
                Logger2.log("showVideoAd: $adType, callbackAction:$callbackAction , rewardedAction:$rewardedAction")
            }

            /**
             * Sends status 1, finishes the activity if it still exists, and returns to the game.
             * For a rewarded ad the reward call comes separately through onAdReady.
             */
            override fun onAdShown() {
                Logger2.log("onShowClose")
                val adActivity = activityRef.get()
                adActivity?.finish()
                sendCallbackEvent(callbackAction, linkedMapOf("showStatus" to 1))
                backToTsGame(gameAction)
            }

            /**
             * Sends status -1 with showResult false. The activity is finished only if it still
             * exists, but the return to the game happens in every case.
             */
            override fun onAdFailure(message: String) {
                Logger2.log("onShowError $message")
                sendCallbackEvent(callbackAction, linkedMapOf("showStatus" to -1, "showResult" to false))
                val adActivity = activityRef.get()
                if (adActivity != null) {
                    adActivity.isErrorReported = true
                    // Coupon reporting needs three things: the current show is rewarded, the
                    // message is not that exact network string, and canGiveCoupon returns true. A
                    // fullscreen failure therefore never reports a coupon.
                    if (adActivity.currentAdType == AdType.REWARDED && message != "-1 net unavailable") {
                        val pkg = adActivity.gamePkg
                        val reported = if (pkg != null && adActivity.adManager.canGiveCoupon()) {
                            adActivity.adManager.eventHolder = adActivity.adFreeCouponListener
                            // Passes 0 as the second argument here, while parseAndShow passes 1
                            // after a completed rewarded show.
                            adActivity.adManager.reportGivenCoupon(
                                resolveAdCode(adActivity.adType ?: AdType.REWARDED, pkg),
                                0,
                                pkg
                            )
                            true
                        } else {
                            false
                        }
                        if (reported) {
                            Logger2.log("onShowError reportGivenAdFreeCoupon")
                        }
                    }
                    adActivity.finish()
                }
                backToTsGame(gameAction)
            }

            /**
             * Status 0 with showResult true, matching the first call that reportShowStatus makes.
             */
            override fun onAdExtraData(ext: HashMap<*, *>?) {
                Logger2.log("onShow $ext")
                sendCallbackEvent(
                    callbackAction,
                    linkedMapOf("showStatus" to 0, "showResult" to true)
                )
            }

            /**
             * Status 3.
             */
            override fun onAdSkipped() {
                Logger2.log("onShowClick")
                sendCallbackEvent(callbackAction, linkedMapOf("showStatus" to 3))
            }

            /**
             * Sends the reward action before status 4. For fullscreen ads rewardedAction is null,
             * so only the status call goes out.
             */
            override fun onAdReady() {
                Logger2.log("onShowReward")
                sendCallbackEvent(rewardedAction, null)
                sendCallbackEvent(
                    callbackAction,
                    linkedMapOf("showStatus" to 4)
                )
            }

            /**
             * Status 2.
             */
            override fun onShowSkip() {
                Logger2.log("onShowSkip")
                sendCallbackEvent(callbackAction, linkedMapOf("showStatus" to 2))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_loading)
        parseAndShow(intent)
    }

    /**
     * A reused instance parses the new intent again, so all ad fields are overwritten and a new
     * show is requested.
     */
    override fun onNewIntent(intent: Intent?) {
        Logger2.log("onNewIntent")
        super.onNewIntent(intent)
        parseAndShow(intent)
    }

    override fun onBackPressed() {
        // Back press is ignored on this screen.
    }

    private fun parseAndShow(intent: Intent?) {
        // The cast is nullable, so a missing type extra gives null rather than throwing.
        adType = intent?.getSerializableExtra("key.ad.type") as AdType?
        gamePkg = intent?.getStringExtra("key.ad.game.pkg")
        extraData = intent?.getStringExtra("key.ad.game.extra_data")?.let {
            GsonUtil.gson.fromJson<Map<String, Any>>(it, object : TypeToken<Map<String, Any>>() {}.type)
        }
        Logger2.log("parseAdInfo: adType:$adType, gamePkg:$gamePkg, dataMap: $extraData")
        // Dismisses when the type is null or the package is an empty string. For example, adType
        // null leads to dismiss(gamePkg), and gamePkg "" leads to dismiss(""). The isNotEmpty
        // check alone does not reject a null package.
        if (adType == null || gamePkg?.isNotEmpty() == false) {
            Logger2.log("parseAndShow param error; adType:$adType, gamePkg:$gamePkg")
            dismiss(gamePkg)
            return
        }

        // A value that is missing or not a String becomes null, and the matching callback is then
        // never sent.
        callbackAction = extraData?.get("action") as? String
        rewardedAction = extraData?.get("action1") as? String
        currentAdType = adType
        // When a rewarded show was previously marked complete, a coupon is reported first. The
        // flag is cleared so this happens only once, and the new ad request waits 3000 ms on the
        // main handler.
        if (adType == AdType.REWARDED) {
            if (adManager.isRewardAdShowComplete()) {
                adManager.eventHolder = adFreeCouponListener
                adManager.reportGivenCoupon(
                    resolveAdCode(adType ?: AdType.REWARDED, gamePkg.orEmpty()),
                    1,
                    gamePkg.orEmpty()
                )
                adManager.saveRewardAdShowComplete(false)
                mainHandler.postDelayed({ requestShowAd() }, 3000)
            } else {
                requestShowAd()
            }
        } else {
            requestShowAd()
        }
    }

    /**
     * Runs in this order: ad-free check, optional skip controller, then the actual ad request.
     */
    fun requestShowAd() {
        // Ad-free: report the ad as shown and go back to the game
        val pkg = gamePkg.toString()
        val manager = adManager
        // When the ad is removed for this package, the code records the event, reports a full
        // successful show and closes, without loading any ad.
        if (manager.shouldRemoveAdByGame(pkg, "4")) {
            reportAdEvent(adType!!, gamePkg)
            reportShowStatus(callbackAction, rewardedAction)
            dismiss(gamePkg)
            return
        }

        // The ad request below still goes ahead. The controller's onRemove callback can close the
        // screen early with the same reporting as the ad-free path.
        if (adManager.shouldShowSkipView()) {
            adRequest = AdFreeController(
                WeakReference(this@TsVideoAdActivity),
                gamePkg.toString(),
                true,
                "4",
                true
            )

            adRequest!!.dismissCallback = object : AdFreeRemoveListener {
                override fun onRemove() {
                    val type = adType
                    if (type != null) {
                        reportAdEvent(type, gamePkg)
                    }
                    reportShowStatus(callbackAction, rewardedAction)
                    dismiss(gamePkg)
                }
            }
        }

        val currentType = adType!!
        val currentPkg = gamePkg!!
        // Both supported types use an 8000 ms timeout. The rewarded branch uses the fallback id,
        // the same one resolveAdCode gives for REWARDED.
        val requestResult = when (currentType) {
            AdType.FULLSCREEN -> {
                Logger2.log("showFsAd")
                val listener = AdShowListener(currentPkg, currentType, callbackAction, null, WeakReference(this@TsVideoAdActivity))
                AdManager.showFullscreenAd(
                    AdIdRegistry.getPrimaryId(currentPkg),
                    8000L,
                    this,
                    listener,
                    currentPkg,
                    "",
                    false
                )
                true
            }
            AdType.REWARDED -> {
                Logger2.log("showRewardAd")
                val listener = AdShowListener(
                    currentPkg,
                    currentType,
                    callbackAction,
                    rewardedAction,
                    WeakReference(this@TsVideoAdActivity)
                )
                AdManager.showRewardedAd(
                    AdIdRegistry.getFallbackId(currentPkg),
                    8000L,
                    this,
                    listener,
                    currentPkg,
                    "",
                    false
                )
                true
            }
            else -> {
                Logger2.log("showAd: unsupported ad type")
                sendCallbackEvent(callbackAction, linkedMapOf("showResult" to false))
                false
            }
        }
        if (!requestResult) {
            Logger2.log("showAd failed")
            dismiss(gamePkg)
            return
        }
        // Finishes the screen 8000 ms after the request whatever the ad outcome. lifecycleScope is
        // cancelled on destroy, so this does nothing if the activity has already closed.
        lifecycleScope.launch {
            delay(8000)
            finish()
        }
    }

    /**
     * A null package reports nothing. The ad code comes from resolveAdCode, so it matches the id
     * used for the show.
     */
    fun reportAdEvent(adType: AdType, currentGamePkg: String?) {
        val target = currentGamePkg ?: return
        adManager.reportAdFreeEventDefault(
            target,
            resolveAdCode(adType, target)
        )
    }


    /**
     * Clears currentAdType first, so a late onAdFailure skips coupon reporting. It then returns to
     * the game, drops the controller's callbacks and finishes.
     */
    fun dismiss(gamePkg: String?) {
        Logger2.log("dismiss:  $gamePkg")
        currentAdType = null
        backToTsGame(gamePkg)
        adRequest?.unregisterCallbacks()
        finish()
    }

    /**
     * Clears the shared manager's eventHolder and the controller's dismissCallback, so neither
     * keeps calling into this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        adManager.eventHolder = null
        adRequest?.dismissCallback = null
        Logger2.log("onDestroy")
    }

}
