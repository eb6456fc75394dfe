/*
 * Receives the load and show callbacks of one SingleAdLoader for a fullscreen video ad. It passes
 * each callback to the optional AdEventCallback and reports a matching AdShowEvents event under
 * report id 2101 for the given game. Creating the tracker reports the show call. A successful
 * load, unless preloaded is set, fills the loader's extras and posts a LoadSingleAdTask on the
 * main thread. Ready, click, close and skip are each reported at most once through their flags,
 * with the extras stored on the first ready attached. An error or a close sets preloaded and asks
 * AdManager to preload another fullscreen video.
 */
package adtracking

import ad.events.reportSplashEvent


import aderror.MetaAdError
import adsdk.SingleAdLoader
import android.app.Activity
import app.ad.AdManager
import app.ad.callback.AdEventCallback
import java.lang.ref.WeakReference
import ad.events.AdShowEvents
import logging.Logger2
import installation.MainThreadRunner
import adsdk.LoadSingleAdTask

/**
 * 插屏广告事件追踪
 *
 * 功能说明：
 * 1. 记录插屏广告显示事件
 * 2. 记录插屏广告跳过事件
 * 3. 记录插屏广告关闭事件
 * 4. 记录插屏广告点击事件
 */
class InterstitialAdTracker(
    private val interstitialAd: SingleAdLoader,
    private val activityRef: WeakReference<Activity>,
    private val gamePkg: String,
    private val gameKey: String?,
    private val callback: AdEventCallback?
) : SingleAdLoader.SingleAdCallback {
    /**
     * Sent as game_pos in the loader's extras by onLoadSuccess.
     */
    private val gamePos = 2
    private val reportId = 2101
    /**
     * Set by onAdError and onAdClose. Once it is true, every later onLoadSuccess returns without
     * touching the loader or posting a task.
     */
    private var preloaded = false
    /**
     * Start of the gap for error and ready reports, fixed when the tracker is built.
     */
    private val createTime = System.currentTimeMillis()
    /**
     * Start of the gap for click, close and skip reports. It is reset on every onAdReady, so a
     * click 3000 ms after the last ready reports gap "3000".
     */
    private var showTime = System.currentTimeMillis()
    private var shown = false
    private var closed = false
    private var clicked = false
    private var skipped = false
    /**
     * Filled from the first onAdReady only, and merged into every later report.
     */
    private val extras = hashMapOf<String, String>()

    init {
        AdShowEvents.showCall.reportSplashEvent(
            reportId, gamePkg, gameKey, error = "fullscreen_video"
        )
    }

    /**
     * Reached directly or through onLoadError. It is not guarded by a flag, so every error reports
     * showFail and triggers a preload.
     */
    override fun onAdError(error: MetaAdError) {
        Logger2.info("onShowError: $error")
        callback?.onAdFailure(error.message)
        AdShowEvents.showFail.reportSplashEvent(
            reportId,
            gamePkg,
            gameKey,
            errCode = error.code,
            errMsg = error.message,
            extraArgs = hashMapOf<String, String>().apply {
                this["gap"] = (System.currentTimeMillis() - createTime).toString()
                // putAll runs after gap is set, so an extras entry named gap replaces the computed
                // value.
                putAll(extras)
            }
        )
        Logger2.info("preloadAd")
        // Set before the preload request, so onLoadSuccess ignores any load that arrives
        // afterwards.
        preloaded = true
        // The weak reference may already be cleared, in which case null is passed.
        AdManager.preloadFullscreenVideoAd(activityRef.get())
    }

    override fun onAdReady(extras: HashMap<String, String>?) {
        Logger2.info("onShow")
        showTime = System.currentTimeMillis()
        callback?.onAdExtraData(extras)
        if (!shown) {
            shown = true
            // On the first ready, extras must be non-null or this line throws.
            this.extras.putAll(extras!!)
            AdShowEvents.showSuccess.reportSplashEvent(
                reportId,
                gamePkg,
                gameKey,
                extraArgs = hashMapOf<String, String>().apply {
                    this["gap"] = (System.currentTimeMillis() - createTime).toString()
                    putAll(this@InterstitialAdTracker.extras)
                }
            )
        }
    }

    override fun onAdClick() {
        Logger2.info("onAdClick")
        callback?.onAdSkipped()
        if (!clicked) {
            clicked = true
            AdShowEvents.adClick.reportSplashEvent(
                reportId,
                gamePkg,
                gameKey,
                extraArgs = hashMapOf<String, String>().apply {
                    this["gap"] = (System.currentTimeMillis() - showTime).toString()
                    putAll(extras)
                }
            )
        }
    }

    override fun onAdClose() {
        Logger2.info("onAdClose")
        callback?.onAdShown()
        // The callback runs on every close, but the close event is reported only once.
        if (!closed) {
            closed = true
            AdShowEvents.showClose.reportSplashEvent(
                reportId,
                gamePkg,
                gameKey,
                extraArgs = hashMapOf<String, String>().apply {
                    this["gap"] = (System.currentTimeMillis() - showTime).toString()
                    putAll(extras)
                }
            )
        }
        Logger2.info("preloadAd")
        preloaded = true
        AdManager.preloadFullscreenVideoAd(activityRef.get())
    }

    override fun onAdSkip() {
        Logger2.info("onAdSkip")
        callback?.onShowSkip()
        if (!skipped) {
            skipped = true
            AdShowEvents.showSkip.reportSplashEvent(
                reportId,
                gamePkg,
                gameKey,
                extraArgs = hashMapOf<String, String>().apply {
                    this["gap"] = (System.currentTimeMillis() - showTime).toString()
                    putAll(extras)
                }
            )
        }
    }

    override fun onLoadError(error: MetaAdError) {
        Logger2.info("onLoadFailed: $error")
        onAdError(error)
    }

    override fun onLoadSuccess() {
        Logger2.info("onLoadSuccess isPreload:$preloaded")
        if (preloaded) {
            return
        }
        // Replaces whatever extras the loader held with just the game package and this tracker's
        // position.
        val map = mapOf("game_pkg" to gamePkg, "game_pos" to gamePos.toString())
        interstitialAd.extras.run {
            clear()
            putAll(map)
        }
        // Posted rather than run inline so the show task runs on the main thread; the activity may
        // be null if it was collected.
        MainThreadRunner.post(LoadSingleAdTask(interstitialAd, activityRef.get()))
    }

}
