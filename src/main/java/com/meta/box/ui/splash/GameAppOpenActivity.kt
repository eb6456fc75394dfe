/*
 * Shows a splash ad in a container pushed below a transparent status bar, and closes itself once
 * the ad reports an event, error or skip, when it is paused, or when a close event arrives on
 * EventBus. The shared state lives in the companion: AdCallback sets adShown, and gotoGame
 * consumes it once and then preloads the next ad if needed. Because finishListener and adShown are
 * static, every instance and callback shares them. onCreate registers with EventBus before init
 * and onDestroy unregisters, while onNewIntent runs init again to request a fresh ad.
 */
package com.meta.box.ui.splash

import androidx.viewbinding.ViewBinding

import app.ad.AdManager
import app.ad.callback.AdShowCallback
import ad.events.AdSplashEvents
import ad.events.reportSplashEvent
import app.ad.finish.AdFinishListener
import ad.control.AdManager.SdkState
import app.analytics.EventTracker
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity2
import app.viewbinding.property.ActivityViewBindingProperty
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import app.event.BobtailInterCloseEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.kv.MetaKVStore
import logging.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.context.GlobalContext
import app.util6.StatusBarUtils
import app.util6.TimeFormatter
import app.viewbinding.LockSplashBinding
import java.lang.ref.WeakReference

class GameAppOpenActivity : BaseActivity2() {
    /**
     * The store is fetched lazily from Koin's global context. AdCallback also gets it for its
     * counters.
     */
    private val metaKV: MetaKVStore by lazy { GlobalContext.get().get<MetaKVStore>() }
    /**
     * This timeout is in milliseconds and is passed to every showSplashAd call.
     */
    val splashTimeout = 3000L

    val binding: LockSplashBinding by ActivityViewBindingProperty(this) {
        LockSplashBinding.bind(layoutInflater.inflate(R.layout.activity_splash_ad, null, false))
    }

    override fun createViewBinding(): ViewBinding = binding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger2.instance.log("GameSplashActivity-onCreate")
        // args is null when there are no extras and is only logged. A parse failure finishes and
        // returns before EventBus registration and init run.
        val args = try {
            if (intent != null && intent.extras != null) GameAppOpenActivityArgs.fromBundle(intent.extras!!) else null
        } catch (e: Exception) {
            Logger2.instance.log("GameSplashActivityArgs 参数异常:" + e.message)
            finish()
            return
        }
        Logger2.instance.log("game_splash_GameSplashActivity_开启开屏广告_游戏%s %s",
            args?.gamePkgName,
            metaKV.splashAdCounter.isGameSplashAdUse
        )
        EventBus.getDefault().register(this)
        init()
    }

    /**
     * init runs again here, resetting adShown and requesting a new ad in the same activity.
     */
    override fun onNewIntent(intent: Intent?) {
        Logger2.instance.log("GameSplashActivity-onNewIntent")
        super.onNewIntent(intent)
        init()
    }

    fun init() {
        adShown = false
        AdSplashEvents.splashWrapperCreate.reportSplashEvent(
            7,
            "com.sugar.youqu",
            null,
            "hot"
        )
        //设置状态栏透明
        StatusBarUtils.setTransparentStatusBar(this)
        StatusBarUtils.setLightStatusBar(this)
        //设置marginTop
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        // The container's params are changed in place so its top margin equals the status bar
        // height.
        val layoutParams = binding.flContainer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = statusBarHeight
        val isSdkInited = SdkState.initialized
        val container = binding.flContainer
        // The callback holds only a weak reference, so the ad SDK keeping it does not keep this
        // activity alive.
        val listener = AdCallback(WeakReference<GameAppOpenActivity>(this), metaKV)
        // When the control listener reports the range check true, the ad shows only inside
        // requestState's callback. Otherwise it shows at once.
        if (AdManager.adCtrlTypeListener.isInRange(0, 7)) {
            AdManager.adCtrlTypeListener.requestState(7, "com.sugar.youqu") {
                AdManager.showSplashAd(7, this@GameAppOpenActivity, container, listener, splashTimeout)
            }
        } else {
            AdManager.showSplashAd(
                7, this@GameAppOpenActivity, container,
                listener,
                splashTimeout
            )
        }
        // This runs on the main dispatcher and is cancelled with the activity's lifecycle.
        lifecycleScope.launch(Dispatchers.Main) {
            appOpenAdDelay()
        }
    }

    /**
     * finishListener is always invoked and cleared first, even for repeat calls. Only a call that
     * finds adShown true resets it and goes on to the preload. For example, onShowSkip sets it
     * true, so gotoGame resets it and preloads, and the later onPause call logs a repeat and
     * returns.
     */
    fun gotoGame() {
        Logger2.instance.log("GameSplashActivity-gotoGame adShown$adShown")

        //前置条件
        finishListener?.finish()
        finishListener = null

        //去重逻辑
        if (adShown) {
            adShown = false
        } else {
            Logger2.instance.log("game_splash_gotoGame_repeat")
            return
        }

        //准备下次广告
        lifecycleScope.launch {
            if (!SdkState.isSdkReady(7)) {
                AdManager.preloadSplash(this@GameAppOpenActivity, 7)
            }
        }
    }

    /**
     * Any pause ends the splash: gotoGame runs, then the activity finishes.
     */
    public override fun onPause() {
        Logger2.instance.log("GameSplashActivity-onPause")
        super.onPause()
        gotoGame()
        finish()
    }

    override fun onDestroy() {
        Logger2.instance.log("GameSplashActivity-onDestroy")
        // The ad views are removed, and the static listener is cleared so nothing outlives the
        // activity through it.
        binding.flContainer.removeAllViews()
        EventBus.getDefault().unregister(this)
        finishListener = null
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, this event is treated like an ad end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBobtailInterClose(event: BobtailInterCloseEvent) {
        Logger2.instance.log("开屏内循环 GameSplashActivity EventBus 接收")
        gotoGame()
    }

    companion object {
        /**
         * Both fields are shared by all instances and AdCallback objects, and they persist between
         * splash sessions.
         */
        var finishListener: AdFinishListener? = null
        var adShown: Boolean = false

        /**
         * Every callback sets adShown true. onAdEvent, onAdError and onShowSkip also call
         * gotoGame, while onAdDismiss and onShow leave the exit to onPause or the bus event. The
         * call is skipped if the activity has been collected.
         */
        class AdCallback(val activity: WeakReference<GameAppOpenActivity>, val metaKV: MetaKVStore) : AdShowCallback {
            override fun onAdEvent() {
                adShown = true
                activity.get()?.gotoGame()
            }

            override fun onAdDismiss() {
                adShown = true
            }

            override fun onAdError(code: Int, msg: String) {
                adShown = true
                Logger2.instance.log("game_splash_gotoGame_onShowError$code,$msg")
                activity.get()?.gotoGame()
            }

            override fun onShow() {
                adShown = true
                // The counters update only while the toggle is off. Besides the timestamps, the
                // total count goes up by one, for example from 4 to 5.
                if (!PandoraToggle.adGameStartAdRecommendLimit) {
                    // 限制推荐时间戳
                    metaKV.adCounterStore.setAllAdIntervalTimestamp(System.currentTimeMillis())
                    // 保存总播放次数
                    metaKV.adCounterStore.setAdShowTotalCount(metaKV.adCounterStore.getAdShowTotalCount() + 1)
                    // 保存上报广告播放时间和次数
                    metaKV.splashAdCounter.splashAdPlayTime = System.currentTimeMillis()
                    // This stores the start of today rather than the play moment.
                    metaKV.splashAdCounter.splashAdPlayDay = TimeFormatter.getTodayStartMillis()
                    metaKV.splashAdCounter.splashAdAllTime = metaKV.splashAdCounter.splashAdAllTime + 1
                    Logger2.instance.log("game_splash_save_播放总次数 %s", metaKV.splashAdCounter.splashAdAllTime)
                }
            }

            override fun onShowSkip() {
                adShown = true
                activity.get()?.gotoGame()
            }
        }
    }

}
