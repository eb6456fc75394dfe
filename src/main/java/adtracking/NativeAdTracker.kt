/*
 * Listens to one SingleTypeAdSource for a custom native ad at adPosition and reports load and show
 * events for pkgName, each tagged with the assist plugin's version name and code. Creating the
 * tracker reports the show call. onLoadSuccess reports the load call and notifies AdLoadCallback,
 * and onLoadError reports the load failure and then runs the show-error path. The first onAdReady
 * starts the show clock and stores the ad's extras, which go with every later report. Error and
 * close both detach the tracker by clearing the listener on the ad source and on its loader.
 */
package adtracking

import ad.events.reportSplashEvent


import aderror.MetaAdError
import adsdk.SingleTypeAdSource
import app.ad.callback.AdLoadCallback
import assist.AssistPlugin
import ad.events.AdLoadEvents
import ad.events.AdShowEvents
import logging.Logger2

/**
 * 原生广告事件追踪
 *
 * 功能说明：
 * 1. 记录原生广告加载事件
 * 2. 记录原生广告显示事件
 * 3. 记录原生广告点击事件
 * 4. 记录广告错误事件
 */
class NativeAdTracker(
    private val nativeAd: SingleTypeAdSource,
    private val adPosition: Int,
    private val pkgName: String,
    private val callback: AdLoadCallback?
) : SingleTypeAdSource.SingleTypeAdEventListener {
    private var shown = false
    private var clicked = false
    /**
     * A constant false, so every report built here sends plugin as "no".
     */
    private val hasAssist = false
    private val createTime = System.currentTimeMillis()
    /**
     * Until the first ready this equals creation time, so an error before any show reports the gap
     * since construction.
     */
    private var showTime = System.currentTimeMillis()
    private val extras = hashMapOf<String, String>()

    init {
        AdShowEvents.showCall.reportSplashEvent(
            adPosition, pkgName, error = "custom_native",
            extraArgs = mapOf(
                "plugin" to "no",
                "plugin_version_code" to AssistPlugin.getVersionCode().toString(),
                "plugin_version" to AssistPlugin.getVersionName(false)
            )
        )
    }

    override fun onAdError(error: MetaAdError) {
        Logger2.info("onShowError $error")
        callback?.onAdClose()
        AdShowEvents.showFail.reportSplashEvent(
            adPosition,
            pkgName,
            errCode = error.code,
            errMsg = error.message,
            extraArgs = hashMapOf<String, String>().apply {
                // The gap is measured from showTime, not createTime, unlike the success report.
                this["gap"] = "${System.currentTimeMillis() - showTime}"
                this["plugin"] = if (hasAssist) "64assist" else "no"
                this["plugin_version"] = AssistPlugin.getVersionName()
                this["plugin_version_code"] = AssistPlugin.getVersionCode(false).toString()
                putAll(extras)
            }
        )
        nativeAd.run {
            // Clears both listener references so neither the source nor its loader keeps calling
            // back into this tracker.
            listener = null
            loader.listener = null
        }
    }

    override fun onAdReady(extras: HashMap<String, String>?) {
        Logger2.info("onShow -- $extras")
        callback?.onShow()
        if (!shown) {
            shown = true
            // Set only on the first ready, so clicks and closes are timed from the first show, not
            // the latest one.
            showTime = System.currentTimeMillis()
            // extras must be non-null on the first ready or this line throws.
            this.extras.putAll(extras!!)
            AdShowEvents.showSuccess.reportSplashEvent(
                adPosition,
                pkgName,
                extraArgs = hashMapOf<String, String>().apply {
                    this["gap"] = "${System.currentTimeMillis() - createTime}"
                    this["plugin"] = if (hasAssist) "64assist" else "no"
                    this["plugin_version"] = AssistPlugin.getVersionName()
                    this["plugin_version_code"] = AssistPlugin.getVersionCode(false).toString()
                    // Added last, so stored extras override gap and the plugin keys when their
                    // names clash.
                    putAll(this@NativeAdTracker.extras)
                }
            )
        }
    }

    override fun onAdClick() {
        Logger2.info("onAdClick")
        // Only the first click is reported, and no callback is invoked for clicks.
        if (!clicked) {
            clicked = true
            AdShowEvents.adClick.reportSplashEvent(
                adPosition,
                pkgName,
                extraArgs = hashMapOf<String, String>().apply {
                    this["gap"] = "${System.currentTimeMillis() - showTime}"
                    this["plugin"] = if (hasAssist) "64assist" else "no"
                    this["plugin_version"] = AssistPlugin.getVersionName()
                    this["plugin_version_code"] = AssistPlugin.getVersionCode(false).toString()
                    putAll(extras)
                }
            )
        }
    }

    override fun onAdClose() {
        Logger2.info("onAdClose ")
        // Not guarded by a flag, so each close call reports showClose again.
        AdShowEvents.showClose.reportSplashEvent(
            adPosition,
            pkgName,
            extraArgs = hashMapOf<String, String>().apply {
                this["gap"] = "${System.currentTimeMillis() - showTime}"
                this["plugin"] = if (hasAssist) "64assist" else "no"
                this["plugin_version"] = AssistPlugin.getVersionName()
                this["plugin_version_code"] = AssistPlugin.getVersionCode(false).toString()
                putAll(extras)
            }
        )
        nativeAd.run {
            listener = null
            loader.listener = null
        }
    }

    override fun onLoadError(error: MetaAdError) {
        Logger2.warn("onLoadFailed: $error")
        AdLoadEvents.adLoadFail.reportSplashEvent(
            adPosition,
            pkgName,
            errCode = error.code,
            errMsg = error.message,
            extraArgs = hashMapOf<String, String>().apply {
                this["gap"] = "${System.currentTimeMillis() - showTime}"
                this["plugin"] = if (hasAssist) "64assist" else "no"
                this["plugin_version"] = AssistPlugin.getVersionName()
                this["plugin_version_code"] = AssistPlugin.getVersionCode(false).toString()
                putAll(extras)
            }
        )
        // A load failure therefore produces two reports, adLoadFail followed by showFail, and also
        // calls onAdClose on the callback and detaches the listeners.
        onAdError(error)
    }

    override fun onLoadSuccess() {
        Logger2.info("onLoadSuccess isPreload=false")
        AdLoadEvents.adLoadCall.reportSplashEvent(
            adPosition,
            pkgName
        )
        // Only this path notifies the callback of a successful load; no show is started here.
        callback?.onLoadSuccess()
    }

}
