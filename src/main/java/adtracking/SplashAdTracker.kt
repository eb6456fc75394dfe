/*
 * Tracks one MultiTypeAdSource splash ad shown into viewGroup. It passes each load and show
 * callback to the optional AdShowCallback and reports a matching AdShowEvents event tagged with
 * the launch type. Positions 5 and 6, cold and hot start, share report type 1201; any other
 * position is reported under its own number. On a successful load it adds the game package and
 * position to the source's bidMap and posts a ChannelShowTask on the main thread with the activity
 * and container. Extras from each onAdReady accumulate and go with every later report, and only
 * clicks are reported at most once.
 */
package adtracking

import ad.events.reportSplashEvent


import aderror.MetaAdError
import adsdk.ChannelShowTask
import adsdk.MultiTypeAdSource
import android.app.Activity
import android.view.ViewGroup
import app.ad.callback.AdShowCallback
import ad.events.AdShowEvents
import java.lang.ref.WeakReference
import logging.Logger2
import installation.MainThreadRunner

/**
 * 开屏广告事件追踪
 *
 * 功能说明：
 * 1. 记录开屏显示事件
 * 2. 记录开屏跳过事件
 * 3. 记录开屏关闭事件
 * 4. 记录开屏点击事件
 */
class SplashAdTracker(
    private val splashAd: MultiTypeAdSource,
    private val viewGroup: ViewGroup,
    private val adPosition: Int,
    private val gamePkg: String?,
    private val callback: AdShowCallback?,
    private val activityRef: WeakReference<Activity>
) : MultiTypeAdSource.ChannelAdSourceCallback {
    private val createTime = System.currentTimeMillis()
    private var showTime = System.currentTimeMillis()
    private var clicked = false
    /**
     * Any position other than 5 or 6 sends an empty launch type.
     */
    private val launchType: String = when (adPosition) {
        5 -> "cold"//冷启动
        6 -> "hot"//热启动
        else -> ""
    }
    private val extras = hashMapOf<String, String>()
    /**
     * Worked example: adPosition 5 or 6 gives 1201, and adPosition 7 gives 7.
     */
    private val reportType: Int

    init {
        reportType = when (adPosition) {
            6,
            5 -> 1201
            else -> adPosition
        }
        // 热启动不上报展示调用事件
        if (adPosition != 6) {
            AdShowEvents.showCall.reportSplashEvent(
                reportType,
                gamePkg,
                launchType = launchType,
                error = "splash"
            )
        }
    }

    /**
     * Also reached from onLoadError; the gap counts from construction, so load and show failures
     * look alike here.
     */
    override fun onAdError(error: MetaAdError) {
        Logger2.info("onShowError , $error")
        val code = error.code
        callback?.onAdError(code, error.message)
        AdShowEvents.showFail.reportSplashEvent(
            reportType,
            gamePkg,
            launchType = launchType,
            errCode = code,
            errMsg = error.message,
            extraArgs = hashMapOf<String, String>().apply {
                this["gap"] = (System.currentTimeMillis() - createTime).toString()
                putAll(extras)
            }
        )

    }

    override fun onAdReady(extras: HashMap<String, String>?) {
        Logger2.info("onShow")
        callback?.onShow()
        // Reset on every ready, so click, close and skip gaps count from the latest show.
        showTime = System.currentTimeMillis()
        // A null extras adds nothing. The stored extras go with every later event.
        extras?.let { this.extras.putAll(it) }
        AdShowEvents.showSuccess.reportSplashEvent(
            reportType,
            gamePkg,
            launchType = launchType,
            extraArgs = hashMapOf<String, String>().apply {
                this["gap"] = (System.currentTimeMillis() - createTime).toString()
                // The stored extras are merged last, so an entry named gap replaces the computed
                // one.
                putAll(this@SplashAdTracker.extras)
            }
        )
    }

    override fun onAdClick() {
        Logger2.info("onAdClick")
        callback?.onAdDismiss()
        // The dismiss callback runs on every click, but the click event is reported only once.
        if (!clicked) {
            clicked = true
            AdShowEvents.adClick.reportSplashEvent(
                reportType,
                gamePkg,
                launchType = launchType,
                extraArgs = hashMapOf<String, String>().apply {
                    this["gap"] = (System.currentTimeMillis() - showTime).toString()
                    putAll(extras)
                }
            )
        }
    }

    override fun onAdClose() {
        Logger2.info("onAdClose")
        callback?.onAdEvent()
        // Neither close nor skip is guarded by a flag, so repeated calls report again.
        AdShowEvents.showClose.reportSplashEvent(
            reportType,
            gamePkg,
            launchType = launchType,
            extraArgs = hashMapOf<String, String>().apply {
                this["gap"] = (System.currentTimeMillis() - showTime).toString()
                putAll(extras)
            }
        )
    }

    override fun onAdSkip() {
        Logger2.info("onAdSkip")
        callback?.onShowSkip()
        AdShowEvents.showSkip.reportSplashEvent(
            reportType,
            gamePkg,
            launchType = launchType,
            extraArgs = hashMapOf<String, String>().apply {
                this["gap"] = (System.currentTimeMillis() - showTime).toString()
                putAll(extras)
            }
        )
    }

    override fun onLoadError(error: MetaAdError) {
        Logger2.info("onLoadFailed , $error")
        onAdError(error)
    }

    override fun onLoadSuccess() {
        Logger2.info("onLoadSuccess")
        val map = mapOf(
            "game_pkg" to gamePkg,
            "game_pos" to adPosition.toString()
        )
        // Merged into bidMap rather than replacing it, so entries already in the map stay unless
        // they use these keys.
        splashAd.bidMap.putAll(map)
        // The activity may be null if the weak reference was cleared; it is passed through to the
        // task as is.
        MainThreadRunner.post(ChannelShowTask(splashAd, activityRef.get(), viewGroup))
    }

}
