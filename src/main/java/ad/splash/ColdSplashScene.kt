/*
 * Decides at cold launch whether to show a splash ad, and runs that step until it ends. execute
 * registers for events and skips warm launches and an ad that has already been shown. It resets
 * the daily count on a new day, then checks shouldPad, the privilege check and
 * SdkState.initialized. If all pass, it inflates the ad container once and starts loadAd on the IO
 * dispatcher; otherwise it ends through finishLoad(0). SplashAdCallback later ends the step
 * through finishLoad with a status code, and a BobtailInterCloseEvent can end it too.
 */
package ad.splash

import ad.control.AdFrequencyControl
import ad.control.AdManager.SdkState
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.setPaddingsPartial
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.event.BobtailInterCloseEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.context.GlobalContext
import app.repair.RepairCenter
import app.editor.ChainedTask
import app.analytics.EventTracker.TimingStats
import app.util6.StatusBarUtils

class ColdSplashScene(
    val isColdLaunch: Boolean,
    val adStub: ViewStub
) : ChainedTask("ColdAdScene") {

    /**
     * Resolved from the Koin global container on first access only, with synchronized
     * initialization, so later reads reuse the same instance.
     */
    val interactorLazy: UserPrivilegeInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get()
    }

    /**
     * Null until the ad path first inflates adStub, and kept after that: a ViewStub can be
     * inflated only once, because inflating removes it from its parent.
     */
    var container: FrameLayout? = null

    /**
     * Set to true by SplashAdCallback.onAdShow; once it is true, execute ends the step at once
     * instead of loading another ad.
     */
    var adShown = false

    /**
     * Acts only when the container was inflated: it hides the container with the animated helper
     * and drops any ad views left from an earlier show.
     */
    override fun onPrepare() {
        container?.let { view ->
            view.setVisibilityAnimatedPartial(false)
            view.removeAllViews()
        }
    }

    /**
     * Reached from every exit of execute, directly or through finishLoad. Unregistering pairs with
     * the register call at the top of execute. Clearing SdkState.initialized lets the
     * !SdkState.initialized condition in execute hold on a later run.
     */
    override fun finish() {
        super.finish()
        EventBus.getDefault().unregister(this)
        SdkState.initialized = false
    }

    override fun execute() {
        // Registered before any early return, so each finish call below has a registration to
        // undo.
        EventBus.getDefault().register(this)

        if (adShown) {
            finish()
            return
        }

        // Only cold launches get an ad; a warm launch ends the step without touching counters or
        // timing.
        if (!isColdLaunch) {
            finish()
            return
        }

        // 新的一天，重置计数
        if (viewModel.localKvStore.isNewDay) {
            // Clears the daily count that shouldPad compares against its daily cap and that
            // SplashAdCallback.onAdShow increments.
            viewModel.adCounterStore.metaAppMmkv.putInt("key_tt_a_d_today_showed_times", 0)
        }
        // The start time is written once per cold launch. A nonzero value means an earlier run
        // already set it, so the cost that finishLoad logs is measured from the first attempt.
        if (TimingStats.isColdLaunch && TimingStats.pandoraStartTime == 0L) {
            TimingStats.pandoraStartTime = System.currentTimeMillis()
            Logger2.log("ColdAppLaunch onAdStartLoad")
        }
        // When the shown flag is set, writes false under key_splash_times and ends with status 0,
        // so no ad is loaded on this run.
        if (viewModel.adCounterStore.isSplashShown()) {
            val store = viewModel.adCounterStore
            if (store.isSplashShown()) {
                store.metaAppMmkv.putBoolean("key_splash_times", false)
            }
            finishLoad(0)
            return
        }
        // shouldPad is evaluated first, so its log lines appear even when the privilege check or
        // SdkState.initialized rule the ad out afterwards.
        val pad = shouldPad()
        // Only shouldPad true, isSplashAdFree(5) false and SdkState.initialized false loads an ad;
        // any other combination ends with finishLoad(0).
        if (pad && !interactorLazy.isSplashAdFree(5) && !SdkState.initialized) {
            val startTime = System.currentTimeMillis()
            val statusBarHeight = StatusBarUtils.getStatusBarHeight(activity)
            if (container == null) {
                container = adStub.inflate() as FrameLayout
            }
            // A top padding equal to the status bar height keeps the ad below the status bar; it
            // is reapplied on each run because the same container may be reused.
            container?.setPaddingsPartial(top = statusBarHeight)
            // Loading runs off the main thread inside the activity's lifecycle scope, so it is
            // cancelled together with that scope.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                loadAd(startTime)
            }
        } else {
            finishLoad(0)
        }
    }

    /**
     * Status codes passed by SplashAdCallback are 1 for a show error, 3 for a skip, 4 for five
     * seconds after a show and 5 for a close; 0 means no ad. Only the first call in a cold launch
     * records the end time and status, because pandoraEndTime is nonzero afterwards. For example,
     * a start of 1000 and an end of 1800 logs a cost of 800. finish runs on every call.
     */
    fun finishLoad(adStatus: Int) {
        if (TimingStats.isColdLaunch && TimingStats.pandoraEndTime == 0L) {
            TimingStats.pandoraEndTime = System.currentTimeMillis()
            TimingStats.launchStep = adStatus
            if (adStatus == 0) {
                Logger2.log("ColdAppLaunch onAdLoadCallback NO AD")
            } else {
                Logger2.log("ColdAppLaunch onAdLoadCallback adStatus:${TimingStats.launchStep}, cost:${TimingStats.pandoraEndTime - TimingStats.pandoraStartTime}")
            }
        }
        finish()
    }

    /**
     * 冷启动开屏广告显示条件
     */
    private fun shouldPad(): Boolean {
        // Returns true only when every gate passes; the first gate that fails logs its reason and
        // returns false. Boutique clients and repair-locked installs never get this ad.
        val isBoutiqueClient = PandoraToggle.isBoutiqueClient
        // 精品版没有广告
        if (isBoutiqueClient) return false
        if (RepairCenter.isRepairLocked()) {
            Logger2.log("cold 开屏广告 社区锁区 关闭广告")
            return false
        }
        val isActiveDayFirst = AdFrequencyControl.isNewUserFirstDay()
        Logger2.log("cold 开屏广告 [是否为广告新用户: ${AdFrequencyControl.isNewUserFirstDay()}], 是否在激活天数内：${AdFrequencyControl.isInAdActiveDay()}")
        // Both branches check in the same order: switch, new-user protection (new users only),
        // shown flag, quota, daily cap, app-wide ad interval, then this ad's own interval. They
        // differ only in which toggles and checks supply these values.
        return if (isActiveDayFirst) {
            // 新用户的策略
            if (!PandoraToggle.newControlColdAppOpenAd) {
                Logger2.log("cold 开屏广告开关 关闭状态")
                false
            } else if (AdFrequencyControl.isWithinNewUserProtection()) {
                Logger2.log("cold 开屏广告 总控新手保护")
                false
            } else if (AdFrequencyControl.controlManager.adCounterStore.isSplashShown()) {
                Logger2.log("Cold 开屏开关 关闭")
                false
            } else if (!AdFrequencyControl.hasNewAllAdFreeQuota()) {
                Logger2.log("cold 开屏广告 广告播放的总次数受限")
                false
            } else {
                // This is the count that SplashAdCallback.onAdShow increments and execute clears
                // on a new day. With a cap of 3, counts 0 to 2 pass and 3 blocks the ad.
                val todayShowTime = AdFrequencyControl.controlManager.adCounterStore.metaAppMmkv.getInt("key_tt_a_d_today_showed_times", 0)
                val newControlColdAppOpenAdTimes = PandoraToggle.newControlColdAppOpenAdTimes
                if (todayShowTime >= newControlColdAppOpenAdTimes) {
                    Logger2.log("Cold 开屏频次限制 次数限制 $todayShowTime")
                    false
                } else {
                    if (!AdFrequencyControl.isNewAllAdIntervalElapsed()) {
                        Logger2.log("cold 开屏广告 app内广告展示时间间隔受限")
                        return false
                    }
                    // 广告展示时间间隔
                    val adDisplayTimeDifference = AdFrequencyControl.controlManager
                        .adCounterStore
                        .metaAppMmkv.getLong("key_tt_a_d_last_time_stamp", 0L)
                    // Holds the milliseconds since the last splash ad. With no stored timestamp,
                    // the default 0 makes it the whole current epoch time, so the interval check
                    // passes.
                    val currentTime = System.currentTimeMillis() - adDisplayTimeDifference
                    // The toggle is in minutes: 30 becomes 30 * 60 * 1000 = 1,800,000 ms, and the
                    // ad is allowed only when strictly more time than that has passed.
                    val openAdInterval = PandoraToggle.newControlColdAppOpenAdInterval * 60 * 1000
                    if (currentTime > openAdInterval) {
                        Logger2.log("Cold 开屏可以播放")
                        true
                    } else {
                        Logger2.log("Cold 开屏频次限制 时间间隔 $currentTime")
                        false
                    }
                }
            }
        } else {
            // 非新用户的策略
            if (!PandoraToggle.controlColdAppOpenAd) {
                Logger2.log("cold 开屏广告开关 关闭状态")
                false
            } else if (AdFrequencyControl.controlManager.adCounterStore.isSplashShown()) {
                Logger2.log("Cold 开屏开关 关闭")
                false
            } else if (!AdFrequencyControl.isOpenDownloadGameFsAd()) {
                Logger2.log("cold 开屏广告 广告播放的总次数受限")
                false
            } else {
                // Same daily-cap rule as the new-user branch, but checked against
                // controlColdAppOpenAdTimes.
                val todayShowTime = AdFrequencyControl.controlManager.adCounterStore.metaAppMmkv.getInt("key_tt_a_d_today_showed_times", 0)
                val controlColdAppOpenAdTimes = PandoraToggle.controlColdAppOpenAdTimes
                if (todayShowTime >= controlColdAppOpenAdTimes) {
                    Logger2.log("Cold 开屏频次限制 次数限制 $todayShowTime")
                    false
                } else {
                    if (!AdFrequencyControl.isAllAdIntervalElapsed()) {
                        Logger2.log("cold 开屏广告 app内广告展示时间间隔受限")
                        return false
                    }
                    // 广告展示时间间隔
                    val adDisplayTimeDifference = AdFrequencyControl.controlManager
                        .adCounterStore
                        .metaAppMmkv.getLong("key_tt_a_d_last_time_stamp", 0L)
                    val currentTime = System.currentTimeMillis() - adDisplayTimeDifference
                    // With an interval of 10 this is 600,000 ms, so a last show 9 minutes ago
                    // (540,000 ms) is blocked and one 11 minutes ago is allowed.
                    val openAdInterval = PandoraToggle.controlColdAppOpenAdInterval * 60 * 1000
                    if (currentTime > openAdInterval) {
                        Logger2.log("Cold 开屏可以播放")
                        true
                    } else {
                        Logger2.log("Cold 开屏频次限制 时间间隔 $currentTime")
                        false
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread; it ends the scene whenever this event arrives while the scene
     * is registered, whatever stage loading has reached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBobtailInterClose(event: BobtailInterCloseEvent){
        Logger2.log("开屏内循环 ColdSplashAdScene EventBus 接收")
        finish()
    }

}
