/*
 * Watches activities resuming and pausing across the app to decide when a return to the foreground
 * should show a hot-start splash ad. onActivityPaused counts the app down to zero resumed
 * activities, stamps backgroundTime and marks the home key when the screen check fails. The next
 * onActivityResumed at a count of zero reads those marks. A long gate of toggles, quotas,
 * frequency counters and activity-name filters follows; each exit reports a step code, and
 * HotSplashActivity starts only when every check passes. The flags are public, so other code can
 * set them between callbacks.
 */
package app.splash

import ad.events.reportSplashEvent

import app.ad.AdManager
import ad.control.AdFrequencyControl
import ad.control.AdManager.SdkState
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.splash.HotSplashActivity
import ad.events.AdShowEvents
import ad.events.AdSplashEvents
import app.kv.MetaKVStore
import logging.Logger2
import org.koin.core.context.GlobalContext
import app.repair.RepairCenter
import app.util6.HomeKeyWatcher
import app.util6.ScreenUtils

object HotSplashLifecycle : Application.ActivityLifecycleCallbacks {
    var resumedCount: Int = 0  //当前处于前台或者等待填充前台的 activity 总数
    /**
     * Supplies the home-key flag; while it is null, the home-key path is treated as not pressed.
     */
    var homeKeyListener: HomeKeyWatcher? = null
    /**
     * Time of the last pause that brought the count to zero. It stays 0 until then, which keeps
     * the ad path off before the first background stay.
     */
    var backgroundTime = 0L

    /**
     * Both dependencies are resolved from Koin on first access rather than when the object is
     * initialized.
     */
    private val splashInteractorLazy by lazy { GlobalContext.get().get<UserPrivilegeInteractor>() }
    private val adStoreLazy by lazy { GlobalContext.get().get<MetaKVStore>() }
    var prireNixNeedRemoveSplash = false//是否需要清空浮标关联的splash广告
    var pageShieldAppHotOpenAd = false //部分页面息屏不显示开屏广告
    var needAddScene = false //需要添加scene标签

    /**
     * Reports a hot-scene splash event with fixed arguments; message carries the step code that
     * shows where the decision stopped.
     */
    fun reportHotSplashEvent(message: String) {
        AdSplashEvents.splashHotScene.reportSplashEvent(1201, "com.sugar.youqu", null, "hot", null, null, message)
    }


    /**
     * The created, started, stopped, save-state and destroyed callbacks are no-ops; only resume
     * and pause drive the state.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        Logger2.log("onActivityResumed $resumedCount")
        // The post-increment compares the old value, so only the resume that lifts the count from
        // 0 to 1 runs this branch. The platform pauses one activity before resuming the next, so a
        // switch inside the app also passes through 0. The home-key and scene checks below are
        // what separate a real return from the background.
        if (resumedCount++ == 0) {//当前没有任何activity 在显示,系统进入前台
            val backgroundDuration = System.currentTimeMillis() - backgroundTime
            Logger2.log("onActivityResumed $activity $backgroundDuration")
            //标记位和场景开关共同控制是否弹出热开屏
            val isAddSceneResponse = PandoraToggle.adControlHotSplashAddScene && needAddScene

            // A null listener or flag yields null, and == true turns that into false.
            var isHomeKeyPressed = homeKeyListener?.homeKeyPressed?.let {
                Logger2.log("isHomeKeyPressed %s", it)
                it.get()
            } == true
            // Needs the home press and a background stay longer than the toggle's seconds. With a
            // toggle of 5, a stay of 6000 ms qualifies and 4000 ms does not.
            val homeKeyResponse =
                isHomeKeyPressed && System.currentTimeMillis() - backgroundTime > PandoraToggle.controlHotAppOpenAdHomeTimes * 1000
            Logger2.log("homeKeyPressed =${homeKeyResponse} needAddScene=${isAddSceneResponse}")
            // Cleared on every foreground entry, so a set needAddScene applies to one return only.
            needAddScene = false
            // backgroundTime > 0 rules out any entry that comes before a recorded background stay.
            val isHomeKeyEvent = backgroundTime > 0L && (homeKeyResponse || isAddSceneResponse)
            if (isHomeKeyEvent) {//按Home才显示广告
                // Returns before any event is reported and before the home-key reset at the end of
                // this branch.
                if (splashInteractorLazy.isSplashAdFree(6)) {
                    return
                }
                Logger2.log("HOME KEY")
                reportHotSplashEvent("100")
                // Evaluates ordered checks, and the first failing check yields false. A boutique
                // client is blocked, while the recommend-limit toggle makes the result true
                // without any of the checks below.
                val canPlayHotSplashAd =
                    run {
                        val isBoutiqueClient = PandoraToggle.isBoutiqueClient
                        if (isBoutiqueClient) return@run false
                        if (PandoraToggle.adHotLaunchAppOpenAdRecommendLimit) return@run true
                        Logger2.log(
                            "hot开屏广告 " +
                                    "[是否为广告新用户: ${AdFrequencyControl.isNewUserFirstDay()}], " +
                                    "是否在激活天数内：${AdFrequencyControl.isInAdActiveDay()}"
                        )
                        // Reset before evaluation. Only the free-quota checks below set it to
                        // true, and the block after this run reads it.
                        AdFrequencyControl.newUserFreeFlag = false
                        // First-day users go through the gate built on the new* toggles, quotas
                        // and protect days. All other users go through the gate built on the plain
                        // toggles, which has no protect-day checks.
                        AdFrequencyControl.isNewUserFirstDay().let { isNewUser ->
                            if (isNewUser) {
                                var isRepairLocked =
                                    RepairCenter.isRepairLocked()
                                if (isRepairLocked) {
                                    Logger2.log("hot开屏广告 社区锁区 关闭广告")
                                    return@let false
                                }
                                val toggleStatus =
                                    PandoraToggle.newControlHotAppOpenAd
                                if (!toggleStatus) {
                                    Logger2.log("hot 开屏场景开关 关闭状态")
                                    return@let false
                                }
                                val adControlClose =
                                    AdFrequencyControl.controlManager.adCounterStore.isSplashShown()
                                if (adControlClose) {
                                    Logger2.log("hot 开屏开关 关闭")
                                    return@let false
                                }
                                // An appUseDays value at or below the protect days blocks the ad.
                                // With 3 protect days, day 3 is blocked and day 4 passes.
                                if (AdFrequencyControl.controlManager.localKvStore.appUseDays <= PandoraToggle.adNewUserProtectDays) {
                                    Logger2.log("hot开屏广告 总控新手保护：${PandoraToggle.adNewUserProtectDays}")
                                    return@let false
                                }
                                if (AdFrequencyControl.controlManager.localKvStore.appUseDays <= PandoraToggle.adHotAppSplashProtectDays) {
                                    Logger2.log("hot开屏广告 单场景 新手保护天数：${PandoraToggle.adHotAppSplashProtectDays}")
                                    return@let false
                                }
                                // A free quota blocks the ad and also marks newUserFreeFlag, so
                                // the failure branch can tell this cause apart from other blocks.
                                if (AdFrequencyControl.hasNewAllAdFreeQuota()) {
                                    Logger2.log("hot 开屏广告 免广告 不预加载")
                                    AdFrequencyControl.newUserFreeFlag = true
                                    return@let false
                                }
                                if (!AdFrequencyControl.isNewAllAdShowWithinLimit()) {
                                    Logger2.log("hot 开屏广告 广告播放的总次数受限")
                                    return@let false
                                }
                                // Today's hot-splash show count, which defaults to 0. Once it
                                // reaches the toggle limit the ad is blocked, so a limit of 2
                                // stops a third show.
                                val today =
                                    AdFrequencyControl.controlManager.adCounterStore.metaAppMmkv.getInt("key_hot_splash_a_d_today_showed_times", 0)
                                val newControlHotAppOpenAdTimes =
                                    PandoraToggle.newControlHotAppOpenAdTimes
                                if (today >= newControlHotAppOpenAdTimes) {
                                    Logger2.log("hot 开屏频次限制 次数限制 $today")
                                    return@let false
                                }
                                if (!AdFrequencyControl.isNewAllAdIntervalElapsed()) {
                                    Logger2.log("hot开屏广告 app内广告展示时间间隔受限")
                                    return@let false
                                }
                                // Milliseconds since the stored last hot-splash time. A missing
                                // stamp defaults to 0, so the elapsed value equals the current
                                // epoch time and passes any minute-scale interval. The interval
                                // toggle is in minutes, so a value of 30 requires more than
                                // 1,800,000 ms.
                                val lastHotSplashTimes = System.currentTimeMillis() -
                                        AdFrequencyControl.controlManager.adCounterStore.metaAppMmkv.getLong("key_hot_splash_a_d_last_time_stamp", 0L)
                                if (lastHotSplashTimes > PandoraToggle.newControlHotAppOpenAdInterval * 60000) {
                                    Logger2.log("hot开屏 可以播放")
                                    return@let true
                                }
                                Logger2.log("hot 开屏频次限制 时间间隔 $lastHotSplashTimes")
                                return@let false
                            } else {
                                var isRepairLocked =
                                    RepairCenter.isRepairLocked()
                                if (isRepairLocked) {
                                    Logger2.log("hot开屏广告 社区锁区 关闭广告")
                                    return@let false
                                }
                                val toggleStatus =
                                    PandoraToggle.controlHotAppOpenAd
                                if (!toggleStatus) {
                                    Logger2.log("hot 开屏场景开关 关闭状态")
                                    return@let false
                                }
                                val adControlClose =
                                    AdFrequencyControl.controlManager.adCounterStore.isSplashShown()
                                if (adControlClose) {
                                    Logger2.log("hot 开屏开关 关闭")
                                    return@let false
                                }
                                // Applies the same free-quota marking as the first-day path, but
                                // checks the non-new quota.
                                if (AdFrequencyControl.hasAllAdFreeQuota()) {
                                    Logger2.log("hot 开屏广告 免广告 不预加载")
                                    AdFrequencyControl.newUserFreeFlag = true
                                    return@let false
                                }
                                if (!AdFrequencyControl.isAllAdShowWithinLimit()) {
                                    Logger2.log("hot 开屏广告 广告播放的总次数受限")
                                    return@let false
                                }
                                val today =
                                    AdFrequencyControl.controlManager.adCounterStore.metaAppMmkv.getInt("key_hot_splash_a_d_today_showed_times", 0)
                                if (today >= PandoraToggle.controlHotAppOpenAdTimes) {
                                    Logger2.log("hot 开屏频次限制 次数限制 $today")
                                    return@let false
                                }
                                if (!AdFrequencyControl.isAllAdIntervalElapsed()) {
                                    Logger2.log("hot开屏广告 app内广告展示时间间隔受限")
                                    return@let false
                                }
                                val lastHotSplashTimes = System.currentTimeMillis() -
                                        AdFrequencyControl.controlManager.adCounterStore.metaAppMmkv.getLong("key_hot_splash_a_d_last_time_stamp", 0L)
                                if (lastHotSplashTimes > PandoraToggle.controlHotAppOpenAdInterval * 60000) {
                                    Logger2.log("hot开屏 可以播放")
                                    return@let true
                                }
                                Logger2.log("hot 开屏频次限制 时间间隔 $lastHotSplashTimes")
                                return@let false
                            }
                        }
                    }
                // SdkState.initialized (a splash already showing) also blocks here. The free-times counter grows only when this
                // evaluation was blocked by a free quota that still exists.
                if (!canPlayHotSplashAd || SdkState.initialized) {
                    if ((AdFrequencyControl.hasNewAllAdFreeQuota() || AdFrequencyControl.hasAllAdFreeQuota()) && AdFrequencyControl.newUserFreeFlag) {
                        Logger2.log("hot 开屏广告  广告保护免广告")
                        // The counter is read and written back through adCounterStore, and it
                        // grows by one for each foreground entry blocked this way.
                        adStoreLazy.adCounterStore
                            .let {
                                it.setPreDaysFreeTimes(it.getPreDaysFreeTimes() + 1)
                            }
                    }
                    // Code 101 is reported for every block, whether it comes from the gate or from
                    // an initialized SDK state.
                    reportHotSplashEvent("101")
                    Logger2.log("! canPlayHotSplashAd")
                    return
                }
                // Only an activity whose class name starts with the listed prefix, or contains the
                // listed marker ignoring case, can host the launch.
                if (!(activity.javaClass.name.startsWith("com.meta") || activity.javaClass.name.contains(
                        "bobtail",
                        true
                    ))
                ) {
                    reportHotSplashEvent("102")
                    Logger2.log("! isMetaAppActivity")
                    return
                }
                // These are case-insensitive substring matches, so any class whose name contains
                // one of these fragments is skipped.
                if (activity.javaClass.name.contains("TsVideoAdActivity", true)
                    || activity.javaClass.name.contains("FloatingActivity", true)
                    || activity.javaClass.name.contains("InterModalAdActivity", true)
                    || activity.javaClass.name.contains("RepackGameAdActivity", true)
                    || activity.javaClass.name.contains("InterstitialAdActivity", true)
                ) {
                    reportHotSplashEvent("105")
                    Logger2.log("isAdActivity")
                    return
                }
                Logger2.log("prireNixNeedRemoveSplash = ${prireNixNeedRemoveSplash}")
                // Both page-level blocks report the same code 106, and each needs its toggle on as
                // well as its flag.
                if (prireNixNeedRemoveSplash && PandoraToggle.isFloatBallPrireNixOpen) {
                    reportHotSplashEvent("106")
                    Logger2.log("prireNixNeedRemoveSplash")
                    return
                }
                Logger2.log("pageShieldAppHotOpenAd = ${pageShieldAppHotOpenAd}")
                if (pageShieldAppHotOpenAd && PandoraToggle.isShieldPartialPagesHotOpenAd) {
                    reportHotSplashEvent("106")
                    Logger2.log("pageShieldAppOpenAd")
                    return
                }
                // The show call is reported before readiness is checked, so it also counts
                // attempts that then stop at the preload step.
                AdShowEvents.showCall.reportSplashEvent(1201, "com.sugar.youqu", null, "hot", null, null, "splash")
                //可以播放广告
                //广告是否已就绪
                val prepared = SdkState.isSdkReady(6)
                val isSplashReady = SdkState.isSdkReady(5)
                // When neither SDK state is ready, the preload and return happen only with
                // debugBuild set; otherwise execution continues to the launch below.
                if (!prepared && !isSplashReady) {
                    if (SdkState.debugBuild) {
                        reportHotSplashEvent("103")
                        AdManager.preloadSplash(activity, 6)
                        Logger2.log("监听进入前台，但是没有广告，触发 开屏Splash.preload。")
                        return
                    }
                }
                Logger2.log("开屏Splash 监听进入前台，有广告，直接展示")

                // runCatching captures any exception from starting the activity, and code 104 is
                // reported only when startActivity returns normally.
                runCatching {
                    // initialized is checked again because it can change between the earlier check
                    // and this point.
                    if (activity.isFinishing || SdkState.initialized) {
                        return@runCatching
                    }
                    Logger2.log("HOME KEY can play splash")
                    // NEW_TASK plus CLEAR_TOP starts the splash activity and clears any activities
                    // above an existing instance in its task.
                    val intent = Intent(activity, HotSplashActivity::class.java).apply {
                        addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                    }
                    activity.startActivity(intent)
                    //屏蔽掉转场动画
                    activity.overridePendingTransition(0, 0)
                    reportHotSplashEvent("104")
                }
            }
            // Clears the home mark so the next foreground entry needs a fresh one; the early
            // returns above skip this line.
            homeKeyListener?.setHomeKeyPressed(false)
        } else {
            Logger2.log("else onActivityResumed $resumedCount")
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Logger2.log("onActivityPaused ${resumedCount}")
        // The count is decremented before the check, so the pause that drops it to 0 stamps
        // backgroundTime. A pause that drops it to -1 does not stamp it, and the clamp below then
        // resets the count to 0.
        resumedCount--
        if (resumedCount == 0) {
            backgroundTime = System.currentTimeMillis()
            // Preloads only when the SDK is not ready, the user is not splash-ad free and
            // debugBuild is set.
            if (!SdkState.isSdkReady(6) && !splashInteractorLazy.isSplashAdFree(
                    null
                )
            ) {
                Logger2.log("onActivityPaused ! isSplashAdReady  preload")
                if (SdkState.debugBuild) {
                    Logger2.log("监听进入后台触发 开屏Splash.preload")
                    AdManager.preloadSplash(activity, 6)
                }
            } else {
                Logger2.log("onActivityPaused SplashAdReady")
            }
        }
        Logger2.log("233 isProcessBackground ${!ScreenUtils.isForegroundUnlocked(activity)}")
        // Runs on every pause, not only the last one, so any pause where
        // ScreenUtils.isForegroundUnlocked returns false marks the home key for the next
        // foreground entry.
        if (!ScreenUtils.isForegroundUnlocked(activity)) {
            homeKeyListener?.setHomeKeyPressed(true)
            Logger2.log("233 isProcessBackground")
        } else {
            Logger2.log("233 isProcessFound")
        }
        //计数不能小于0
        if (resumedCount < 0) {
            resumedCount = 0
        }

    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
