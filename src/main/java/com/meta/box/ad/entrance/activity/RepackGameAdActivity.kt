/*
 * Ad layer for repackaged games. onCreate and onNewIntent both run prepareCheckAdShow, which skips
 * a repeat ad while the exposure flag is under 30 s old and validates the package from the intent.
 * It then either returns to the game when the game is ad-free or shows position 901 through
 * AdManager. ShowCallback brings the player back to the game on failure or on onAdShown, and after
 * onAdShown an exposure or recharge event may be posted. Every exit goes through finish, which
 * clears the exposure flag and sends the repack broadcast.
 */
package com.meta.box.ad.entrance.activity

import app.ad.callback.AdEventCallback
import ad.events.AdWrapperEvents
import ad.events.MemberExposureEvent
import adevents.RechargePromptEvent
import adfree.AdFreeController
import adfree.EventUtils
import adfree.sendRepackAdsBroadcast
import app.ad.AdManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import app.elvotec.CpEventBus
import com.google.gson.internal.track
import com.meta.box.R
import adfree.coupon.AdFreeCouponManager
import adfree.coupon.AdFreeRemoveListener
import exposure.MemberExposureProvider
import java.lang.ref.WeakReference
import logging.Logger2
import org.koin.android.ext.android.getKoin

/**
 * 改包游戏广告层入口
 */
@Keep
class RepackGameAdActivity : AppCompatActivity() {

    companion object {
        private const val GAME_POS = "gameAdType"
        /**
         * AdFreeAdActivity also reads these extra keys, so both screens depend on these names.
         */
        const val GAME_PKG = "packagename"
        const val GAME_POS_EXTRA = "game_pos_extra"

        /**
         * Callbacks may arrive after the activity is gone; the weak reference then yields null and
         * the calls are skipped.
         */
        class ShowCallback(
            private val activityRef: WeakReference<RepackGameAdActivity>,
            private val gamePkg: String
        ) : AdEventCallback {
            override fun onShowSkip() {
                Logger2.i("onShowSkip")
            }

            /**
             * 发生错误,返回具体错误信息
             *
             * @param error 错误信息
             */
            override fun onAdFailure(error: String) {
                Logger2.i("onShowError $error")
                val activity = activityRef.get()
                activity?.backToGameOfAdShow(gamePkg)
            }

            /**
             * 关闭广告时回调
             */
            override fun onAdShown() {
                Logger2.i("onShowClose")
                val activity = activityRef.get()
                // Returns to the game first, which finishes the activity, then may post the member
                // exposure or recharge prompt event for the same package.
                activity?.backToGameOfAdShow(gamePkg)
                activity?.onShowMemberExposureView(gamePkg)
            }

            /**
             * 点击广告时回调
             */
            override fun onAdSkipped() {
                Logger2.i("onShowClick")
            }

            override fun onAdExtraData(extraData: HashMap<*, *>?) {
                Logger2.i("onShow")
            }

            override fun onAdReady() {
                Logger2.i("onShowReward")
            }
        }
    }

    /**
     * This fixed position is used for every request from this screen; AdFreeAdActivity also maps a
     * zero ad type to 901.
     */
    private val gamePos = 901
    private var posExtra: String? = null
    private var gamePkg: String? = null
    private var gameKey: String? = ""

    private var adFreeOrRealNameObserver: AdFreeController? = null
    private val gameBackTrace by lazy { EventUtils() }
    private val adFreeInteractor: AdFreeCouponManager = getKoin().get()

    private var isFromAssist = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isFromAssist = intent.getBooleanExtra("metaapp_assist_ad_from_key",false)
        Logger2.i("ad_free_改包广告")
        setContentView(R.layout.activity_ad_loading)
        prepareCheckAdShow()
        AdWrapperEvents.wrapperCreate.track(gamePos,gamePkg)
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        prepareCheckAdShow()
        AdWrapperEvents.wrapperNewIntent.track(gamePos,gamePkg)
    }

    override fun onContentChanged() {
        super.onContentChanged()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        // Dropping the listener keeps a late dismiss from reporting or finishing through a
        // destroyed activity.
        adFreeOrRealNameObserver?.apply {
            dismissCallback = null
        }
        super.onDestroy()
    }

    override fun finish() {
        MemberExposureProvider.exposureShown = false
        Logger2.i("ad-sendRepackAdsBroadcast")
        sendRepackAdsBroadcast()
        super.finish()
    }

    private fun prepareCheckAdShow() {

        // The exposure flag expires after 30 s. If it was set at t, a new intent at t+10 s
        // finishes without an ad, while one at t+31 s resets the flag and proceeds.
        if (MemberExposureProvider.exposureShown && (System.currentTimeMillis() - MemberExposureProvider.lastExposureTime) >= 30000L) {
            MemberExposureProvider.lastExposureTime = 0
            MemberExposureProvider.exposureShown = false
        }
        if (MemberExposureProvider.exposureShown) {
            verifyFailFinish()
        } else {
            // canStartShowAd fills gamePkg from the intent before the emptiness check. gameKey is
            // initialized non-null and not reassigned here, so both !! below hold.
            if (canStartShowAd() && !gamePkg.isNullOrEmpty()) {
                // 检测广告免广次数是否还有剩余,有则扣减,没有则展示广告
                if (isShowAdView()) {
                    showRepackGameAd(gamePkg!!, gameKey!!)
                    return
                }
            }

            // 校验失败,finish页面
            verifyFailFinish()
        }
    }


    private fun canStartShowAd(): Boolean {
        intent?.let {
            posExtra = it.getStringExtra(GAME_POS_EXTRA)
            gamePkg = it.getStringExtra(GAME_PKG)
            Logger2.i("canStartShowAd: $gamePkg, $posExtra, $gamePos")
            if (gamePkg.isNullOrEmpty() || AdManager.defaultTag == gamePkg) {
                AdWrapperEvents.wrapperPkgInvalid.track(gamePos,gamePkg)
                return false
            }
        }?: run {
            AdWrapperEvents.wrapperIntentNull.track(gamePos,gamePkg)
            return false
        }
        return true
    }

    private fun verifyFailFinish() {
        finish()
    }

    private fun isShowAdView(): Boolean {
        // When shouldRemoveAdByGame returns true for code "2", the free use is reported and the
        // player returns to the game. Returning false then makes prepareCheckAdShow call finish
        // again.
        if(adFreeInteractor.shouldRemoveAdByGame(gamePkg.toString(),"2")){
            updateAdFreeCount(true)
            return false
        }else{
            // Otherwise the ad is still shown. If a skip view is wanted, an AdFreeController is
            // attached whose dismiss reports the event and returns to the game.
            if(adFreeInteractor.shouldShowSkipView()){
                adFreeOrRealNameObserver = AdFreeController(WeakReference(this) ,gamePkg.toString(),true, "2", isFromAssist)
                adFreeOrRealNameObserver?.dismissCallback = object : AdFreeRemoveListener {
                    override fun onRemove() {
                        updateAdFreeCount(true)
                    }
                }
            }
        }
        return true
    }

    private fun showRepackGameAd(gamePkg: String, gameKey: String) {
        // Setting the flag before showing starts the 30 s window checked in prepareCheckAdShow.
        MemberExposureProvider.exposureShown = true
        MemberExposureProvider.lastExposureTime = System.currentTimeMillis()
        AdManager.showAdByPos(
            gamePos,
            this,
            ShowCallback(WeakReference(this), gamePkg),
            gamePkg,
            gameKey,
            isFromAssist
        )
    }


    /**
     * Every call in this file passes true, which goes through backToGameOfAdShow, so EventUtils is
     * posted and the controller is unregistered.
     */
    private fun updateAdFreeCount(needFinish: Boolean) {
        gamePkg?.let { pkg ->
            adFreeInteractor.reportAdFreeEventDefault(pkg, gamePos)
        }
        if (needFinish) {
            backToGameOfAdShow(gamePkg)
        } else {
            finish()
        }
    }

    private fun onShowMemberExposureView(gamePkg: String) {
        // Member exposure takes priority and is recorded after posting; the recharge prompt is
        // tried only when exposure is not due.
        if (adFreeInteractor.shouldShowMemberExposure(gamePkg)) {
            CpEventBus.post(MemberExposureEvent(gamePkg))
            adFreeInteractor.recordMemberExposure(gamePkg)
        } else if (adFreeInteractor.shouldShowRechargePrompt(null)) {
            CpEventBus.post(RechargePromptEvent())
        }
    }


    /**
     * 回到游戏
     */
    private fun backToGameOfAdShow(gamePkg: String?) {
        EventUtils.post(gamePkg)
        adFreeOrRealNameObserver?.unregisterCallbacks()
        finish()
    }
}
