/*
 * Reports each stage of a fullscreen video ad with plugin details, forwards every callback to an
 * optional AdEventCallback, and drives the load-then-show flow. Flags limit the show, click, close
 * and skip reports to the first time each happens on this instance, while the forwarding still
 * runs on every call. On load success, unless the ad is marked preloaded, it writes the game
 * package and position into the controller extras and submits a LoadSingleAdTask through
 * MainThreadRunner. Error and close set isPreloaded and invoke preloadCallback, so any
 * onLoadSuccess arriving afterwards on this instance starts no show task.
 */
package adtracking

import ad.events.AdShowEvents
import adsdk.LoadSingleAdTask
import adsdk.SingleAdLoader
import aderror.MetaAdError
import android.app.Activity
import app.ad.callback.AdEventCallback
import app.ui.callback.ActionCallback
import assist.AssistPlugin
import ad.events.reportSplashEvent
import installation.MainThreadRunner
import logging.Logger2
import java.lang.ref.WeakReference

// 全屏视频广告监听器
class FullscreenVideoAdListener(
    private val controller: SingleAdLoader,
    private val activityRef: WeakReference<Activity>,
    private val position: Int,
    private val gamePkg: String,
    private val gameKey: String,
    private val preloadCallback: (() -> Unit)?,
    private val listener: AdEventCallback?,
    private val reporter: ActionCallback?,
    private val assistPlugin: Boolean,
) :
    SingleAdLoader.SingleAdCallback {
    /**
     * Once-only guards for the matching report in each callback; they are never reset.
     */
    private var isShown = false
    private var isClosed = false
    private var isClicked = false
    private var isSkipped = false
    /**
     * Set by onAdError and onAdClose and checked by onLoadSuccess.
     */
    private var isPreloaded = false
    private val startTime = System.currentTimeMillis()
    private var lastShowTime = System.currentTimeMillis()
    private val extras = HashMap<String, String>()
    /**
     * Falls back for positions below 1: position 0 gives 1001, position 5 gives 5. Reports use
     * slotId, while the reporter and the controller extras get the raw position.
     */
    private val slotId = if (position < 1) 1001 else position

    init {
        //active
        AdShowEvents.showCall.reportSplashEvent(
            slotId, gamePkg, gameKey,
            error = "fullscreen_video",
            extraArgs = mapOf(
                "plugin" to if (assistPlugin) "64assist" else "no",
                "plugin_version_code" to AssistPlugin.getVersionCode().toString(),
                "plugin_version" to AssistPlugin.getVersionName(false),
            )
        )
    }

    /**
     * Unlike the other listeners, this does not clear the controller's listener fields. It marks
     * the ad preloaded and hands off to preloadCallback.
     */
    override fun onAdError(error: MetaAdError) {
        Logger2.debug("onShowError: $error")
        listener?.onAdFailure(error.message)
        //show-err
        AdShowEvents.showFail.reportSplashEvent(
            slotId, gamePkg, gameKey,
            errCode = error.code, errMsg = error.message,
            extraArgs = HashMap<String, String>().apply {
                put("gap", (System.currentTimeMillis() - startTime).toString())
                put("plugin", if (assistPlugin) "64assist" else "no")
                put("plugin_version", AssistPlugin.getVersionName())
                put("plugin_version_code", AssistPlugin.getVersionCode(false).toString())
                putAll(extras)
            },
        )
        Logger2.debug("preloadAd")
        // Set before the callback runs, so any onLoadSuccess that follows skips submitting a show
        // task.
        isPreloaded = true
        preloadCallback?.invoke()
    }

    override fun onLoadError(error: MetaAdError) {
        Logger2.debug("onLoadFailed: $error")
        // Load errors share the show-failure path, so no separate load-fail report is sent.
        onAdError(error)
    }

    override fun onAdReady(map: HashMap<String, String>) {
        Logger2.debug("onShow")
        // The time and the extra data are updated on every ready, even when the show report was
        // already sent.
        lastShowTime = System.currentTimeMillis()
        listener?.onAdExtraData(map)
        if (!isShown) {
            isShown = true
            reporter?.onResultWith(1, position, gamePkg)
            // Merged only on the first ready; maps from later readies reach the callback but not
            // the reports.
            extras.putAll(map) // save ad extras
            //show
            AdShowEvents.showSuccess.reportSplashEvent(
                slotId, gamePkg, gameKey,
                extraArgs = HashMap<String, String>().apply {
                    put("gap", (System.currentTimeMillis() - startTime).toString())
                    put("plugin", if (assistPlugin) "64assist" else "no")
                    put("plugin_version", AssistPlugin.getVersionName())
                    put("plugin_version_code", AssistPlugin.getVersionCode(false).toString())
                    putAll(extras)
                },
            )
        }
    }

    override fun onAdClick() {
        Logger2.debug("onAdClick")
        // The callback fires on every click, but the click report is sent only once.
        listener?.onAdSkipped()
        if (!isClicked) {
            isClicked = true
            //click
            AdShowEvents.adClick.reportSplashEvent(
                slotId, gamePkg, gameKey,
                extraArgs = HashMap<String, String>().apply {
                    put("gap", (System.currentTimeMillis() - lastShowTime).toString())
                    put("plugin", if (assistPlugin) "64assist" else "no")
                    put("plugin_version", AssistPlugin.getVersionName())
                    put("plugin_version_code", AssistPlugin.getVersionCode(false).toString())
                    putAll(extras)
                },
            )
        }
    }

    override fun onAdClose() {
        Logger2.debug("onAdClose")
        // The callback fires on every close. The close report is sent only once, while preloading
        // runs on every close.
        listener?.onAdShown()
        if (!isClosed) {
            isClosed = true
            //show-close
            AdShowEvents.showClose.reportSplashEvent(
                slotId, gamePkg, gameKey,
                extraArgs = HashMap<String, String>().apply {
                    put("gap", (System.currentTimeMillis() - lastShowTime).toString())
                    put("plugin", if (assistPlugin) "64assist" else "no")
                    put("plugin_version", AssistPlugin.getVersionName())
                    put("plugin_version_code", AssistPlugin.getVersionCode(false).toString())
                    putAll(extras)
                },
            )
        }
        Logger2.debug("preloadAd")
        // Same ordering as in onAdError: mark first, then invoke the callback.
        isPreloaded = true
        preloadCallback?.invoke()
    }

    override fun onAdSkip() {
        Logger2.debug("onAdSkip")
        listener?.onShowSkip()
        if (!isSkipped) {
            isSkipped = true
            //show skip
            AdShowEvents.showSkip.reportSplashEvent(
                slotId, gamePkg, gameKey,
                extraArgs = HashMap<String, String>().apply {
                    put("gap", (System.currentTimeMillis() - lastShowTime).toString())
                    put("plugin", if (assistPlugin) "64assist" else "no")
                    put("plugin_version", AssistPlugin.getVersionName())
                    put("plugin_version_code", AssistPlugin.getVersionCode(false).toString())
                    putAll(extras)
                },
            )
        }
    }

    /**
     * Ignored once an error or close has marked the ad preloaded.
     */
    override fun onLoadSuccess() {
        Logger2.debug("onLoadSuccess isPreload:$isPreloaded")
        if (!isPreloaded) {
            val map = mapOf("game_pkg" to gamePkg, "game_pos" to position.toString())
            controller.extras.run {
                // Cleared first so keys from an earlier load do not leak into this one.
                clear()
                putAll(map)
            }
            // The activity may already have been collected, in which case null is passed to the
            // task.
            MainThreadRunner.run(LoadSingleAdTask(controller, activityRef.get()))
        }
    }
}
