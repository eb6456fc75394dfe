/*
 * Reports each stage of an interstitial ad with plugin details and passes the data and state on to
 * an optional AdDataCallback. There are no once-only guards, so each repeated callback sends its
 * report again. On load success it adds the game package and position to the controller extras and
 * submits a LoadType3AdTask through MainThreadRunner. Error and close clear the listener fields on
 * the controller and its loader. A placement-not-found error additionally asks AdRegistry to
 * reload this game's configuration.
 */
package adtracking

import adsdk.LoadType3AdTask
import adsdk.Type3AdLoader
import aderror.MetaAdError
import android.app.Activity
import app.ad.callback.AdDataCallback
import app.ui.callback.ActionCallback
import assist.AssistPlugin
import adregistry.AdRegistry
import ad.events.reportSplashEvent
import installation.MainThreadRunner
import logging.Logger2
import ad.events.AdShowEvents
import app.ad.GamePreloadCallback
import java.lang.ref.WeakReference

// 插屏广告监听器
class InterstitialAdListener(
    private val controller: Type3AdLoader,
    private val activityRef: WeakReference<Activity>,
    private val position: Int,
    private val gamePkg: String,
    private val gameKey: String,
    private val listener: AdDataCallback?,
    private val reporter: ActionCallback?,
    private val assistPlugin: Boolean,
) : Type3AdLoader.Type3Callback {
    private val startTime = System.currentTimeMillis()
    /**
     * Reset on each onAdReady; click and close gaps are measured from it.
     */
    private var lastShowTime = System.currentTimeMillis()
    /**
     * Filled by onAdReady and merged into every later report; empty for failures that happen
     * before a show.
     */
    private val extras = HashMap<String, String>()

    init {
        //active
        AdShowEvents.showCall.reportSplashEvent(
            position, gamePkg, gameKey,
            error = "interstitial",
            extraArgs = mapOf(
                "plugin" to if (assistPlugin) "64assist" else "no",
                "plugin_version_code" to AssistPlugin.getVersionCode().toString(),
                "plugin_version" to AssistPlugin.getVersionName(false),
            )
        )
    }

    override fun onAdError(error: MetaAdError) {
        Logger2.debug("onShowError $error")
        listener?.onAdRequestFailed(error.message)
        //show-err
        AdShowEvents.showFail.reportSplashEvent(
            position, gamePkg, gameKey,
            errCode = error.code, errMsg = error.message,
            extraArgs = HashMap<String, String>().apply {
                // Gap from construction in milliseconds: built at 5000 and failing at 5800 gives
                // "800".
                put("gap", (System.currentTimeMillis() - startTime).toString())
                put("plugin", if (assistPlugin) "64assist" else "no")
                put("plugin_version", AssistPlugin.getVersionName())
                put("plugin_version_code", AssistPlugin.getVersionCode(false).toString())
                // Added last, so ad extras override the plugin keys and "gap" when their names
                // collide.
                putAll(extras)
            },
        )
        // Detaching happens before the config reload check, so the reload runs even though this
        // listener is no longer attached.
        controller.listener = null
        controller.loader.listener = null
        // Only the placement-not-found code triggers a config reload for gamePkg. Other error
        // codes only report and detach.
        if (error.code == MetaAdError.PLACEMENT_NOT_FOUND.code) {
            AdRegistry.getInstance().loadGameConfig(gamePkg, GamePreloadCallback(gamePkg))
        }
    }

    override fun onLoadError(error: MetaAdError) {
        Logger2.error("onLoadFailed: $error")
        // Load errors reuse the show-failure path, so one error produces a single show-fail
        // report.
        onAdError(error)
    }

    override fun onAdReady(map: HashMap<String, String>) {
        Logger2.debug("onShow")
        listener?.onAdDataLoaded(map)
        // Reports result 3 with the raw position. The fullscreen listener reports 1 for its show.
        reporter?.onResultWith(3, position, gamePkg)
        lastShowTime = System.currentTimeMillis()
        // Later readies merge again, with newer values replacing older ones under the same key.
        extras.putAll(map)
        //show
        AdShowEvents.showSuccess.reportSplashEvent(
            position, gamePkg, gameKey,
            extraArgs = HashMap<String, String>().apply {
                put("gap", (System.currentTimeMillis() - startTime).toString())
                put("plugin", if (assistPlugin) "64assist" else "no")
                put("plugin_version", AssistPlugin.getVersionName())
                put("plugin_version_code", AssistPlugin.getVersionCode(false).toString())
                putAll(extras)
            },
        )
    }

    override fun onAdClick() {
        Logger2.debug("onAdClick")
        listener?.onAdEnd()
        //click
        AdShowEvents.adClick.reportSplashEvent(
            position, gamePkg, gameKey,
            extraArgs = HashMap<String, String>().apply {
                // Measured from the latest ready rather than from construction.
                put("gap", (System.currentTimeMillis() - lastShowTime).toString())
                put("plugin", if (assistPlugin) "64assist" else "no")
                put("plugin_version", AssistPlugin.getVersionName())
                put("plugin_version_code", AssistPlugin.getVersionCode(false).toString())
                putAll(extras)
            },
        )
    }

    override fun onAdClose() {
        Logger2.debug("onAdClose ")
        listener?.onAdStart()
        //show-close
        AdShowEvents.showClose.reportSplashEvent(
            position, gamePkg, gameKey,
            extraArgs = HashMap<String, String>().apply {
                put("gap", (System.currentTimeMillis() - lastShowTime).toString())
                put("plugin", if (assistPlugin) "64assist" else "no")
                put("plugin_version", AssistPlugin.getVersionName())
                put("plugin_version_code", AssistPlugin.getVersionCode(false).toString())
                putAll(extras)
            }
        )
        // Close detaches the same way onAdError does.
        controller.listener = null
        controller.loader.listener = null
    }

    override fun onLoadSuccess() {
        Logger2.debug("onLoadSuccess")
        // Not cleared first, so keys from earlier loads stay in place and only these two are
        // overwritten.
        controller.extras.putAll(mapOf("game_pkg" to gamePkg, "game_pos" to position.toString()))
        // The activity may already have been collected, in which case null is passed to the task.
        MainThreadRunner.run(LoadType3AdTask(controller, activityRef.get()))
    }
}
