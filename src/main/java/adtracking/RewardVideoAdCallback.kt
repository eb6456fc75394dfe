/*
 * Bridges a multi-ad loader's reward-video callbacks to an optional AdEventCallback and reports an
 * analytics event for each stage, tagged with position, game, plugin info and elapsed time.
 * Construction reports the show call. A load success posts a load task on the main thread, while a
 * load failure either opens the member-guide reward activity or falls through to onAdError. Ready,
 * click, close and skip each report once through their flags, and ready's showParams are added to
 * every later report. The preloaded flag, set by an error or a close, makes later load callbacks
 * return early.
 */
package adtracking

import ad.events.reportSplashEvent

import ad.events.AdShowEvents
import adfree.coupon.AdFreeCouponManager
import adsdk.LoadMultiAdTask
import adsdk.MultiAdLoader
import aderror.MetaAdError
import app.ad.AdManager
import app.ad.callback.AdEventCallback
import assist.AssistPlugin
import app.ui.callback.ActionCallback
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.ad.activity.MemberGuideRewardVideoActivity
import com.meta.box.function.metaverse.KoinHolder
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import installation.MainThreadRunner
import java.lang.ref.WeakReference
import logging.Logger2

/**
 * 激励视频广告回调：转发给 [AdEventCallback] 并上报埋点事件
 */
internal class RewardVideoAdCallback(
    private val adManager: MultiAdLoader,
    private val activityRef: WeakReference<Activity?>,
    private var position: Int,
    private val gamePkg: String,
    private val gameKey: String,
    private val onFinished: (() -> Unit)?,
    private val listener: AdEventCallback?,
    private val statsListener: ActionCallback?,
    private val fromAssist: Boolean,
) : MultiAdLoader.MultiAdCallback {
    /**
     * Resolved from Koin when the callback is built; construction throws IllegalStateException if
     * Koin has not been started.
     */
    private val userRewardRepo: AdFreeCouponManager =
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started"))
            .koin.get<AdFreeCouponManager>()
    private val adPosId: Int

    /**
     * shown, closed, clicked and skipped each let their event be reported a single time, while the
     * listener is still called on every repeat.
     */
    private var shown = false
    private var closed = false
    private var clicked = false
    private var skipped = false
    /**
     * Set after an error or a close, so a later load success or load error returns early and a
     * repeated error shows no toast.
     */
    private var preloaded = false
    /**
     * Stays null unless the member-guide path sets it to "1", and is passed as from on every later
     * report.
     */
    private var channel: String? = null
    private val showStartTime = System.currentTimeMillis()
    /**
     * Reset on each onAdReady; the reward, click, close and skip gaps are measured from it, not
     * from showStartTime.
     */
    private var lastEventTime = showStartTime

    /**
     * Filled from the first onAdReady's showParams and added last to each report, so its keys
     * override defaults such as gap or plugin.
     */
    private val extraParams = hashMapOf<String, String>()

    init {
        // A position of 0 or -2 becomes 1, so the ids and the stats callback never see values
        // below 1.
        if (position < 1) position = 1
        adPosId = if (position < 1) 1001 else position
        AdShowEvents.showCall.reportSplashEvent(adPosId, gamePkg, gameKey, null, null,
            null, "reward_video", null, mapOf(
                "plugin" to if (fromAssist) "64assist" else "no",
                "plugin_version_code" to AssistPlugin.getVersionCode()
                    .toString(),
                "plugin_version" to AssistPlugin.getVersionName(false),
            ))
    }

    override fun onAdError(error: MetaAdError) {
        Logger2.logTree.log("onShowError: $error")
        // Only a failure before any error or close shows the toast; once preloaded is true, later
        // errors stay silent to the user.
        if (!preloaded) ToastUtil2.showToast(R.string.tips_msg_no_ads)
        listener?.onAdFailure(error.message)
        // gap is the time since construction: built at 1000 ms and failing at 3500 ms reports
        // "2500".
        AdShowEvents.showFail.reportSplashEvent(adPosId, gamePkg, gameKey, null, error.code, error.message,
            null, null,
            hashMapOf<String, String>().apply {
                set("gap", (System.currentTimeMillis() - showStartTime).toString())
                set("plugin", if (fromAssist) "64assist" else "no")
                set("plugin_version", AssistPlugin.getVersionName())
                set("plugin_version_code", AssistPlugin.getVersionCode(false).toString())
                putAll(extraParams)
            }, from = channel)
        Logger2.logTree.log("preloadAd")
        preloaded = true
        // Runs on every error, so onFinished can fire more than once if errors repeat.
        onFinished?.invoke()
    }

    override fun onLoadError(error: MetaAdError) {
        Logger2.logTree.log("onLoadFailed: $error")
        if (preloaded) return
        // All four conditions must hold: not attached, data present, still loading and a non-empty
        // label; a null adConfigListener fails the data check.
        if (AdManager.adConfigListener?.isAttached() != true &&
            AdManager.adConfigListener?.hasData() == true &&
            AdManager.adConfigListener?.isLoading() == true &&
            !TextUtils.isEmpty(AdManager.adConfigListener?.label)
        ) {
            activityRef.get()?.let { activity ->
                channel = "1"
                // The activity gets this callback through its static field before it is started.
                MemberGuideRewardVideoActivity.adListener = this
                // The label was checked non-empty above and goes to the activity as its url extra.
                val label = AdManager.adConfigListener?.label!!
                val pkg = gamePkg
                activity.startActivity(Intent(activity, MemberGuideRewardVideoActivity::class.java).apply {
                    putExtra("url", label)
                    putExtra("game_pkg", pkg)
                    putExtra("is_from_assist", fromAssist)
                })
            }
            // Returns even when the activity is gone, so in that case no error is reported and
            // onFinished does not run.
            return
        }
        // Marks the reward as not completed before the failure is reported.
        userRewardRepo.saveRewardAdShowComplete(false)
        onAdError(error)
    }

    override fun onAdReady(showParams: HashMap<String, String>?) {
        Logger2.logTree.log("onShow")
        // Updated before the shown check, so a repeated ready call still moves the base for later
        // gap values.
        lastEventTime = System.currentTimeMillis()
        listener?.onAdExtraData(showParams)
        if (shown) return
        shown = true
        // Reports result 1 with the clamped position, once per show.
        statsListener?.onResultWith(1, position, gamePkg)
        // Only the first call's params are kept for reports; later calls' params reach only the
        // listener.
        showParams?.let { extraParams.putAll(it) }
        AdShowEvents.showSuccess.reportSplashEvent(adPosId, gamePkg, gameKey, null, null, null, null, null,
            hashMapOf<String, String>().apply {
                set("gap", (System.currentTimeMillis() - showStartTime).toString())
                set("plugin", if (fromAssist) "64assist" else "no")
                set("plugin_version", AssistPlugin.getVersionName())
                set("plugin_version_code", AssistPlugin.getVersionCode(false).toString())
                putAll(extraParams)
            }, from = channel)
    }

    override fun onReward() {
        Logger2.logTree.log("onAdReward")
        // No flag guards this: each reward call saves completion and reports showReward again.
        userRewardRepo.saveRewardAdShowComplete(true)
        listener?.onAdReady()
        AdShowEvents.showReward.reportSplashEvent(adPosId, gamePkg, gameKey, null, null, null, null, null,
            hashMapOf<String, String>().apply {
                set("gap", (System.currentTimeMillis() - lastEventTime).toString())
                set("plugin", if (fromAssist) "64assist" else "no")
                set("plugin_version", AssistPlugin.getVersionName())
                set("plugin_version_code", AssistPlugin.getVersionCode(false).toString())
                putAll(extraParams)
            }, from = channel)
    }

    override fun onAdClick() {
        Logger2.logTree.log("onAdClick")
        // The listener's onAdSkipped runs on every click, before the once-only check.
        listener?.onAdSkipped()
        if (clicked) return
        clicked = true
        AdShowEvents.adClick.reportSplashEvent(adPosId, gamePkg, gameKey, null, null, null, null, null,
            hashMapOf<String, String>().apply {
                set("gap", (System.currentTimeMillis() - lastEventTime).toString())
                set("plugin", if (fromAssist) "64assist" else "no")
                set("plugin_version", AssistPlugin.getVersionName())
                set("plugin_version_code", AssistPlugin.getVersionCode(false).toString())
                putAll(extraParams)
            }, from = channel)
    }

    override fun onAdClose() {
        Logger2.logTree.log("onAdClose")
        // onAdShown runs on each close; only the first close reports showClose.
        listener?.onAdShown()
        if (!closed) {
            closed = true
            AdShowEvents.showClose.reportSplashEvent(adPosId, gamePkg, gameKey, null, null, null, null, null,
                hashMapOf<String, String>().apply {
                    set("gap", (System.currentTimeMillis() - lastEventTime).toString())
                    set("plugin", if (fromAssist) "64assist" else "no")
                    set("plugin_version", AssistPlugin.getVersionName())
                    set("plugin_version_code", AssistPlugin.getVersionCode(false).toString())
                    putAll(extraParams)
                }, from = channel)
        }
        Logger2.logTree.log("preloadAd")
        // Unlike the report, preloaded and onFinished are applied on every close call.
        preloaded = true
        onFinished?.invoke()
    }

    override fun onAdSkip() {
        Logger2.logTree.log("onAdSkip")
        listener?.onShowSkip()
        if (skipped) return
        skipped = true
        AdShowEvents.showSkip.reportSplashEvent(adPosId, gamePkg, gameKey, null, null, null, null, null,
            hashMapOf<String, String>().apply {
                set("gap", (System.currentTimeMillis() - lastEventTime).toString())
                set("plugin", if (fromAssist) "64assist" else "no")
                set("plugin_version", AssistPlugin.getVersionName())
                set("plugin_version_code", AssistPlugin.getVersionCode(false).toString())
                putAll(extraParams)
            }, from = channel)
    }

    override fun onLoadSuccess() {
        Logger2.logTree.log("onLoadSuccess isPreload:$preloaded")
        if (preloaded) return
        // extras are replaced, not merged, leaving only the game package and the position.
        adManager.extras.clear()
        adManager.extras.putAll(
            mapOf(
                "game_pkg" to gamePkg,
                "game_pos" to position.toString(),
            )
        )
        // The activity may be null here if the weak reference was already cleared.
        MainThreadRunner.post(LoadMultiAdTask(adManager, activityRef.get()))
    }
}
