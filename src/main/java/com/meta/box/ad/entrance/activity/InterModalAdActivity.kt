/*
 * Shows a game's ad page: the launching intent carries a nested intent with the game's package,
 * key and ad position, and initParam reads these on create and on each new intent. A completed
 * reward ad first triggers a coupon report, then the game's ad-free status and skip view decide
 * whether AdManager shows a real ad or the page replays show, reward and close events to the game
 * and finishes. Ad results reach the game through InterModalGame calls made by
 * IntermodalVideoAdCallback, which holds the activity weakly. MemberExposureProvider.exposureShown
 * is shared across instances: it blocks a second ad, is cleared by backToGameOfAdShow, and is
 * treated as stale after 30000 ms.
 */
package com.meta.box.ad.entrance.activity

import ad.events.reportSplashEvent

import adfree.AdCallbackManager.InterModalGame
import adfree.AdFreeController
import adfree.EventUtils
import adfree.coupon.AdFreeCouponManager
import adfree.coupon.AdFreeRemoveListener
import exposure.MemberExposureProvider
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ad.AdIdRegistry
import app.ad.AdManager
import app.ad.callback.AdEventCallback
import app.elvotec.CpEventBus
import com.meta.box.R
import com.meta.box.function.metaverse.KoinHolder
import ad.events.AdIntermodalWrapperEvents
import ad.events.MemberExposureEvent
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2

@Keep
class InterModalAdActivity : AppCompatActivity() {
    /**
     * Package from "mpg_cm_pkg" in the nested intent; stays null without that intent, in which
     * case the coupon check passes and prepareCheckAdShow ends in verifyFailFinish.
     */
    var gamePkg: String? = null
    private var gameKey: String? = null
    /**
     * Ad position; initParam turns a missing value or anything below 1 into 1001.
     */
    private var pos = 1001
    /**
     * Set true by IntermodalVideoAdCallback.onAdFailure.
     */
    var isShowError = false
    /**
     * Main-thread handler for the delayed ad check in onCreate; onDestroy drops its pending posts.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Computed in prepareCheckAdFreeCoupon as pos equal to the game's primary id; onAdFailure uses
     * it to decide whether to attempt a coupon report.
     */
    private var isRewardAd = false //是否可领券广告位
    /**
     * Read once from the launching intent in onCreate and not refreshed by onNewIntent; passed to
     * AdManager and AdFreeController.
     */
    private var isFromAssist = false
    private val gameBackTrace by lazy { EventUtils() }
    /**
     * Resolved from Koin while the activity is constructed, so creating it before Koin starts
     * throws IllegalStateException.
     */
    private val adFreeInteractor: AdFreeCouponManager =
        (KoinHolder.koin ?: throw IllegalStateException("KoinApplication has not been started")).get()

    /**
     * Installed as the manager's eventHolder whenever a coupon report is made, and cleared in
     * onDestroy.
     */
    private val adFreeCouponListener by lazy { CouponGivenListener(this) }

    /**
     * Only created by isShowAdView when a skip view is wanted; unregistered in backToGameOfAdShow.
     */
    private var adFreeOrRealNameObserver: AdFreeController? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onContentChanged() {
        super.onContentChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFromAssist = intent.getBooleanExtra("metaapp_assist_ad_from_key", false)
        Logger2.log("ad_free_联运广告")
        setContentView(R.layout.activity_ad_loading)
        // Must run before the coupon check, which reads gamePkg and pos.
        initParam()
        // When a coupon was just reported, the ad check waits 3000 ms on the handler; otherwise it
        // runs at once.
        if (prepareCheckAdFreeCoupon()) {
            prepareCheckAdShow()
        } else {
            handler.postDelayed({
                prepareCheckAdShow()
            }, 3000)
        }

        AdIntermodalWrapperEvents.intermodalWrapperCreate.reportSplashEvent(pos, gamePkg)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so initParam and canStartShowAd read the new nested intent.
        setIntent(intent)
        initParam()
        // Unlike onCreate, a just-reported coupon posts no delayed check, so this intent gets no
        // ad check.
        if (prepareCheckAdFreeCoupon()) {
            prepareCheckAdShow()
        }
        AdIntermodalWrapperEvents.intermodalWrapperNewIntent.reportSplashEvent(pos, gamePkg)
    }

    /**
     * Returns false only when pos is the game's primary id and a reward ad was saved as complete;
     * that case reports the coupon with flag 1 and resets the saved state, so the next call
     * returns true. Example: pos 1001 equal to the primary id with completion saved gives false
     * once, then true.
     */
    private fun prepareCheckAdFreeCoupon(): Boolean {
        Logger2.log("prepareCheckAdFreeCoupon pos $pos")
        if (gamePkg.isNullOrEmpty()) return true
        isRewardAd = pos == AdIdRegistry.getPrimaryId(gamePkg!!)  //是否领券广告位置
        if (gamePkg != null && isRewardAd) {
            return if (adFreeInteractor.isRewardAdShowComplete()) {
                adFreeInteractor.eventHolder = adFreeCouponListener //设置事件持有者
                adFreeInteractor.reportGivenCoupon(pos, 1, gamePkg ?: "")  //上报达成任务
                adFreeInteractor.saveRewardAdShowComplete(false) //恢复激励广告未观看完成
                false
            } else {
                true
            }
        }
        Logger2.log("not reward pos")
        return true
    }

    /**
     * Without a nested intent, nothing is changed, so earlier package, key and pos values stay in
     * place. Example: a pos extra of 0 or -5 becomes 1001.
     */
    private fun initParam() {
        if (intent == null || intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) == null) return
        val intent = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        gamePkg = intent.getStringExtra("mpg_cm_pkg")
        gameKey = intent.getStringExtra("mpg_cm_key")
        pos = intent.getIntExtra("mpg_cm_pos", 1001)
        pos = if (pos < 1) 1001 else pos
        Logger2.log("initParam: $gamePkg, $gameKey, $pos")
    }

    /**
     * Each call reports the matching event: intentNull when the nested intent is missing,
     * paramsInvalid when the package is empty or equals AdManager.defaultTag; a call inside a log
     * message reports as well.
     */
    private fun canStartShowAd(): Boolean {
        var isValid = true
        if (intent == null || intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) == null) {
            isValid = false
            AdIntermodalWrapperEvents.intermodalWrapperIntentNull.reportSplashEvent(pos, gamePkg)
        } else {
            Logger2.log("canStartShowAd: $gamePkg, $gameKey, $pos")
            if (gamePkg.isNullOrEmpty() || AdManager.defaultTag == gamePkg) {
                AdIntermodalWrapperEvents.intermodalWrapperParamsInvalid.reportSplashEvent(pos, gamePkg)
                Logger2.log("canStartShowAd false")
                return false
            }
        }
        Logger2.log("canStartShowAd $isValid")
        return isValid
    }

    fun prepareCheckAdShow() {
        // Clears a flag set over 30000 ms ago, so an ad that never called back cannot block every
        // later request.
        if (MemberExposureProvider.exposureShown && System.currentTimeMillis() - MemberExposureProvider.lastExposureTime >= 30000) {
            MemberExposureProvider.lastExposureTime = 0
            MemberExposureProvider.exposureShown = false
        }
        Logger2.log("prepareCheckAdShow adShowing:${MemberExposureProvider.exposureShown} , canStartShowAd: ${canStartShowAd()}")
        if (MemberExposureProvider.exposureShown && System.currentTimeMillis() - MemberExposureProvider.lastExposureTime >= 30000) {// 卡死了
            MemberExposureProvider.lastExposureTime = 0
            MemberExposureProvider.exposureShown = false
        }

        // Needs no ad on screen, a valid nested intent and a nonempty package and key; any miss
        // sends onShowError and finishes.
        if (!MemberExposureProvider.exposureShown && canStartShowAd() && !gamePkg.isNullOrEmpty() && !gameKey.isNullOrEmpty()) {
            // Read before isShowAdView; a daily coupon count of 1 or 2 suppresses the member
            // exposure prompt after a no-ad finish. Example: a count of 3 gives false, so the
            // prompt may be posted.
            val isRemoveAdFree =
                adFreeInteractor.privilegeKv.getAdFreeCouponCountOneDay() in 1..2
            if (isShowAdView()) {
                showIntermodalAd(gamePkg!!, gameKey!!)
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    verifySuccessFinish()
                    if (!isRemoveAdFree) {
                        gamePkg?.let { onShowMemberExposureView(it) }
                    }
                }
            }
        } else {
            verifyFailFinish()
        }
    }

    /**
     * 达成领取优惠券任务
     * @return 是否已上报
     */
    private fun reportGivenAdFreeCoupon(): Boolean {
        // Local copy lets the nullable property be smart cast; unlike prepareCheckAdFreeCoupon
        // this reports with flag 0 and also requires canGiveCoupon.
        val gamePkg = gamePkg
        if (gamePkg != null && pos == AdIdRegistry.getPrimaryId(gamePkg) && adFreeInteractor.canGiveCoupon()) {
            adFreeInteractor.eventHolder = adFreeCouponListener //设置事件持有者
            adFreeInteractor.reportGivenCoupon(pos, 0, this.gamePkg ?: "")  //上报达成任务
            return true
        }
        return false
    }

    /**
     * 显示优惠券达成释放
     */
    fun showGivenCouponDialog() {
        // Hides the loading spinner before the coupon view appears, then notifies the game and
        // leaves through backToGameOfAdShow.
        findViewById<View>(R.id.pb_loading).visibility = View.GONE
        gamePkg?.let {
            adFreeInteractor.showGivenCouponView(it, pos)
        }
        GlobalScope.launch(Dispatchers.Main) {
            InterModalGame.onShow(gamePkg)
        }
        backToGameOfAdShow(gamePkg)
    }

    /**
     * 展示广告
     */
    private fun showIntermodalAd(gamePkg: String, gameKey: String) {
        Logger2.log("showIntermodalAd: $gamePkg, $gameKey, $pos")
        // Set before showing, so any prepareCheckAdShow within the next 30000 ms fails instead of
        // starting a second ad.
        MemberExposureProvider.exposureShown = true
        MemberExposureProvider.lastExposureTime = System.currentTimeMillis()
        AdManager.showAdByPos(
            pos = pos,
            activity = this,
            callback = IntermodalVideoAdCallback(WeakReference(this), gamePkg, gameKey, adFreeInteractor),
            gamePackageName = gamePkg,
            gameKey = gameKey,
            assist = isFromAssist
        )
    }

    // 依次通知展示、奖励、关闭后结束页面
    private suspend fun verifySuccessFinish() {
        Logger2.log("verifySuccessFinish")
        InterModalGame.onShow(gamePkg)
        delay(100)
        InterModalGame.onShowReward(gamePkg)
        delay(100)
        InterModalGame.onShowClose(gamePkg)
        lifecycleScope.launch {
            finish()
        }
    }

    private fun verifyFailFinish() {
        Logger2.log("verifyFailFinish")
        // The error event runs in lifecycleScope while finish is called straight away.
        lifecycleScope.launch {
            InterModalGame.onShowError(gamePkg)
        }
        finish()
    }

    fun backToGameOfAdShow(gamePkg: String?) {
        // Releases the shared exposure flag and the controller before finishing, so the next
        // request can show an ad.
        EventUtils.post(gamePkg)
        MemberExposureProvider.exposureShown = false
        adFreeOrRealNameObserver?.unregisterCallbacks()
        finish()
    }

    private fun isShowAdView(): Boolean {
        //权益是否免广
        //免广返回false 不展示广告
        if (adFreeInteractor.shouldRemoveAdByGame("$gamePkg", "4")) {
            updateAdFreeCount(true)
            Logger2.log("isShowAdView false")
            return false
        }
        // A skip view does not stop the ad: true is still returned, and a later onRemove sends the
        // success sequence and counts the ad-free use.
        if (adFreeInteractor.shouldShowSkipView()) {
            adFreeOrRealNameObserver = AdFreeController(WeakReference(this), "$gamePkg", true, "4", isFromAssist)
            adFreeOrRealNameObserver?.dismissCallback = object : AdFreeRemoveListener {
                override fun onRemove() {
                    Logger2.log("onRemoveAd needBackGame true")
                    GlobalScope.launch(Dispatchers.Main) {
                        verifySuccessFinish()
                    }
                    updateAdFreeCount(true)
                }
            }
        }
        return true
    }

    /**
     * Replacing or clearing the controller changes what backToGameOfAdShow unregisters.
     */
    fun getAdFreeOrRealNameObserver() = adFreeOrRealNameObserver
    fun setAdFreeOrRealNameObserver(adFreeOrRealNameObserver: AdFreeController?) {
        this.adFreeOrRealNameObserver = adFreeOrRealNameObserver
    }

    // 上报免广次数后返回游戏或关闭页面
    private fun updateAdFreeCount(needBackGame: Boolean) {
        // Both calls in this class pass true; false would finish without releasing the exposure
        // flag.
        gamePkg?.let {
            adFreeInteractor.reportAdFreeEventDefault(it, pos)
        }
        if (needBackGame) {
            backToGameOfAdShow(gamePkg)
        } else {
            finish()
        }
    }

    private fun onShowMemberExposureView(gamePkg: String) {
        // shouldShowMemberExposure is evaluated twice, once for the log and once for the check.
        Logger2.log("member_exposure_showed %S", adFreeInteractor.shouldShowMemberExposure(gamePkg))
        if (adFreeInteractor.shouldShowMemberExposure(gamePkg)) {
            Logger2.log("member_exposure_showed")
            CpEventBus.post(MemberExposureEvent(gamePkg))
            adFreeInteractor.recordMemberExposure(gamePkg)
        }
    }

    override fun onDestroy() {
        // Detaches the controller callback and the manager's event holder from this activity, and
        // cancels the pending 3000 ms check.
        adFreeOrRealNameObserver?.dismissCallback = null
        adFreeInteractor.eventHolder = null //移除事件持有者
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /**
         * Weak reference keeps a pending ad callback from holding a finished activity; once it is
         * collected, every handler here skips its work.
         */
        class IntermodalVideoAdCallback(
            private val activityRef: WeakReference<InterModalAdActivity>,
            private val gamePkg: String,
            gameKey: String,
            adFreeInteractor: AdFreeCouponManager,
        ) : AdEventCallback {
            /**
             * The game event each method sends sets the mapping, not the method name: onAdReady
             * sends onShowReward, onAdExtraData onShow, onAdSkipped sendToGameCallback with 6,
             * onAdShown onShowClose.
             */
            override fun onAdReady() {
                Logger2.log("onShowReward")
                activityRef.get()?.lifecycleScope?.launch {
                    InterModalGame.onShowReward(gamePkg)
                }
            }

            override fun onShowSkip() {
                Logger2.log("onShowSkip")
                activityRef.get()?.lifecycleScope?.launch {
                    InterModalGame.onShowSkip(gamePkg)
                }
            }

            override fun onAdSkipped() {
                Logger2.log("onShowClick")
                activityRef.get()?.lifecycleScope?.launch {
                    val pkgName = gamePkg
                    Logger2.log("onShowClick: $pkgName")
                    InterModalGame.sendToGameCallback(gamePkg, 6, null)
                }
            }

            override fun onAdExtraData(extra: HashMap<*, *>?) {
                Logger2.log("onShow")
                activityRef.get()?.lifecycleScope?.launch {
                    InterModalGame.onShow(gamePkg)
                }
            }

            override fun onAdShown() {
                Logger2.log("onShowClose")
                val activity = activityRef.get()
                activity?.lifecycleScope?.launch {
                    InterModalGame.onShowClose(gamePkg)
                }
                // Leaves the page first, then checks the member exposure prompt on the finishing
                // activity.
                activity?.backToGameOfAdShow(gamePkg)
                activity?.onShowMemberExposureView(gamePkg)
            }

            override fun onAdFailure(error: String?) {
                Logger2.log("onShowError $error")
                val activity = activityRef.get()
                activity?.isShowError = true
                if (activity?.isRewardAd == true) {
                    // On a reward position, "-1 net unavailable" skips the coupon attempt; any
                    // other error, or a null error, tries reportGivenAdFreeCoupon.
                    when (error) {
                        "-1 net unavailable" -> {

                        }

                        else -> {
                            val isGiven = activity.reportGivenAdFreeCoupon()
                            if (isGiven) {
                                Logger2.log("onShowError reportGivenAdFreeCoupon")
                            }
                        }
                    }
                }
                activity?.lifecycleScope?.launch {
                    InterModalGame.onShowError(gamePkg)
                }
                // Failure also returns to the game, which releases the shared exposure flag.
                activity?.backToGameOfAdShow(gamePkg)
            }
        }
    }
}
