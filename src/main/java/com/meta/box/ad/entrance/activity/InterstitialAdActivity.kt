/*
 * Full-screen interstitial host. onCreate only makes the window edge-to-edge, and onResume does
 * the work once per show, guarded by the shared adShown flag. It reads the game, key, position and
 * auto-close extras. When shouldRemoveAdByGame returns true with code "8", it skips the ad and
 * finishes through runThenFinish. Otherwise it routes the request to one of three AdManager paths,
 * all reporting through InterstitialCallbackImpl. A 4000 ms fallback timer finishes the screen
 * unless adClosing is set, and onDestroy destroys any FeedAdView held for the position.
 */
package com.meta.box.ad.entrance.activity

import ad.events.AdShowEvents
import adfree.EventUtils
import adfree.sendRepackAdsBroadcast
import adregistry.AdRegistry
import app.ad.AdIdRegistry
import app.ad.AdManager
import app.ad.RewardAdLambda
import tellefen.FeedAdView
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.gson.internal.track
import adfree.coupon.AdFreeCouponManager
import ad.interstitial.callback.AdFreeCountLaunchAction
import ad.interstitial.callback.InterstitialCallbackImpl
import java.lang.ref.WeakReference
import logging.Logger2
import org.koin.android.ext.android.getKoin

class InterstitialAdActivity : AppCompatActivity() {
    private var gameKey: String? = null
    var gamePkg: String? = null
    private var autoCloseDelay: Long = 0
    private var gamePos: Int = 0
    private var isFromAssist = false
    private val gameBackTrace by lazy {
        EventUtils()
    }
    private val closeDelay = 3500L
    private val adFreeInteractor: AdFreeCouponManager = getKoin().get()

    /**
     * This state is process-wide and shared by every instance. adShown keeps a later onResume from
     * starting another load until finish resets it, and removeCallbacksAndMessages(null) in finish
     * drops every pending post on mainHandler, including timers from other instances.
     */
    companion object {
        var adShown = false
        var adClosing = false
        var cachedKey: String = ""
        val mainHandler = Handler(Looper.getMainLooper())
        // When true, finish also posts the game package through EventUtils.
        var autoFinish: Boolean = true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFromAssist = intent.getBooleanExtra("metaapp_assist_ad_from_key",false)
        Logger2.i("ad_free_插屏广告")
        Logger2.i("onCreate()")
        //透明状态栏,布局全屏,沉浸式状态栏
        window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = 0
        }
    }

    override fun finish() {
        super.finish()
        Logger2.d("finish $autoFinish")
        if (autoFinish){
            EventUtils.post(gamePkg)
        }

        adShown = false
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.d("onDestroy")
        val pos = gamePos
        Logger2.i("InterstitialAdDestroy")
        // Looks up the type-3 loader by the position read in onResume. A missing loader, or a
        // current ad that is not a FeedAdView, is left untouched.
        val loader = AdRegistry.getInstance().type3Loaders[pos]
        Logger2.i("InterstitialAdDestroy 2")
        (loader?.currentAd as? FeedAdView)?.destroy()
    }

    /**
     * Back presses are ignored, so the screen closes only through finish calls such as
     * runThenFinish or the fallback timer.
     */
    override fun onBackPressed() {}

    override fun onResume() {
        super.onResume()
        Logger2.d("showAd() - adShown=$adShown ，this=$this")
        if (!adShown) {
            adShown = true
            gameKey = intent.getStringExtra("mpg_cm_key")
            val appPkg = intent.getStringExtra("mpg_app_pkg")
            gamePkg = intent.getStringExtra("mpg_cm_pkg")
            autoCloseDelay = intent.getLongExtra("ad_auto_close", 0)
            gamePos = intent.getIntExtra("mpg_cm_pos", 999113303)
            Logger2.d("pos: $gamePos, gamePkg: $gamePkg, gameKey: $gameKey")
            //免广检测，全屏插屏 0008
            val markGamePkg = gamePkg.toString()
            var isAllowedToShowAd = true
            if(adFreeInteractor.shouldRemoveAdByGame(markGamePkg,"8")){
                isAllowedToShowAd = false
                gamePkg?.let { pkg ->
                    adFreeInteractor.reportAdFreeEventDefault(pkg, gamePos)
                }
                runThenFinish(true, AdFreeCountLaunchAction(this))
            }

            if(isAllowedToShowAd){
                val bgColor = if (autoCloseDelay > 0) {
                    ContextCompat.getColor(this, android.R.color.black)
                } else {
                    ContextCompat.getColor(this, android.R.color.transparent)
                }
                window?.decorView?.background = ColorDrawable(bgColor)
                val pos = gamePos
                val uniqueKey = appPkg ?: gamePkg ?: ""
                val key = gameKey ?: ""
                val delay = closeDelay
                val callback = InterstitialCallbackImpl(WeakReference(this), autoCloseDelay, gamePkg)
                // 按包名取检查用的广告位,映射值不大于0时沿用当前广告位
                val posMap = AdIdRegistry.thirdIds
                // A missing key yields the fallback 999000003, which is positive and so is used. A
                // mapped value of 0 or less falls back to pos: a mapped 7 gives 7, and a mapped -1
                // gives pos.
                val checkerPos = if ((posMap[uniqueKey] ?: 999000003) > 0) {
                    posMap[uniqueKey] ?: 999000003
                } else {
                    pos
                }
                Logger2.i("showInterstitialAd:$pos, checker pos: $checkerPos")
                // There are three exclusive routes. A position in range for type 3 goes through
                // requestState with a RewardAdLambda; otherwise a supported package loads
                // directly; otherwise the game control listener decides. If none applies, the
                // callback gets a request failure.
                if (AdManager.adCtrlTypeListener.isInRange(3, pos)) {
                    AdManager.adCtrlTypeListener.requestState(
                        pos,
                        uniqueKey,
                        RewardAdLambda(checkerPos, this, uniqueKey, key, callback, isFromAssist, delay, pos)
                    )
                } else if (AdManager.adCtrlTypeListener.isSupported(uniqueKey)) {
                    AdManager.loadInterstitialAd(checkerPos, delay, this, callback, uniqueKey, key, isFromAssist)
                } else if (AdManager.gameInterstitialAdControlListener.onAction(pos)) {
                    // The ad loads only when the checker position passes both listener checks and
                    // the SDK reports visible and ready.
                    val posAvailable = !AdManager.gameInterstitialAdControlListener.isAllowed(checkerPos) &&
                            AdManager.gameInterstitialAdControlListener.onCheck(checkerPos)
                    val sdkReady = AdManager.adCtrlTypeListener.isVisible() && AdManager.adCtrlTypeListener.isReady()
                    if (posAvailable && sdkReady) {
                        AdManager.loadInterstitialAd(checkerPos, delay, this, callback, uniqueKey, key, isFromAssist)
                    } else {
                        // Reasons are tested against pos in this order, so at most one failure
                        // event is tracked. The callback is then driven as if loading ended with
                        // no data and the ad started.
                        if (!AdManager.adCtrlTypeListener.isReady()) {
                            AdShowEvents.interstitialShowFail.track(pos, uniqueKey, reason = "4")
                        } else if (AdManager.gameInterstitialAdControlListener.isAllowed(pos)) {
                            AdShowEvents.interstitialShowFail.track(pos, uniqueKey, reason = "2")
                        } else if (!AdManager.adCtrlTypeListener.isVisible() || !AdManager.gameInterstitialAdControlListener.onCheck(pos)) {
                            AdShowEvents.interstitialShowFail.track(pos, uniqueKey, reason = "1")
                        }
                        callback.onAdDataLoaded(null)
                        callback.onAdStart()
                    }
                } else {
                    callback.onAdRequestFailed("")
                }
                // Fallback close after closeDelay + 500 = 4000 ms unless adClosing is true; an
                // earlier finish clears the handler and cancels this timer.
                mainHandler.postDelayed({
                    if (!adClosing) finish()
                }, closeDelay + 500)
            }
        }
    }

    /**
     * Runs the action first, then sends the repack broadcast; the activity finishes only when
     * showSuccess is true.
     */
    fun runThenFinish(showSuccess: Boolean, action: () -> Unit) {
        action.invoke()
        Logger2.i("ad-sendRepackAdsBroadcast")
        sendRepackAdsBroadcast()
        if (showSuccess) finish()
    }
}
