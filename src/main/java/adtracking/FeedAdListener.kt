/*
 * Reports each stage of a feed ad's lifecycle to analytics and passes load success, show and
 * failure on to an optional AdLoadListener. Constructing the listener reports a call event. The
 * loader then drives it through load success or load error, ready, click and close. Extras that
 * arrive on ready are merged into every later report. Show and failure gaps are measured from
 * construction, and click and close gaps from the latest ready. Error and close clear the listener
 * fields on the controller and on its loader.
 */
package adtracking

import ad.events.AdLoadEvents
import ad.events.AdShowEvents
import ad.events.FeedEvents
import adsdk.Type5AdLoader
import app.ad.callback.AdLoadListener
import aderror.MetaAdError
import ad.events.reportSplashEvent
import app.analytics.EventTracker
import logging.Logger2
import java.lang.ref.WeakReference

/**
 * @Description Feed流广告监听器
 */
class FeedAdListener(
    private val controller: Type5AdLoader,
    activityRef: WeakReference<*>,
    private val position: Int,
    private val gamePkg: String,
    private val listener: AdLoadListener?,
) : Type5AdLoader.Type5Callback {
    /**
     * Construction time, used as the base for the "gap" on failure and show reports.
     */
    private val startTime = System.currentTimeMillis()
    /**
     * Reset on each onAdReady. Because it starts equal to startTime, a click or close before any
     * ready measures its gap from construction.
     */
    private var lastShowTime = System.currentTimeMillis()
    /**
     * Stays empty until onAdReady fills it, so failures reported before a show carry no ad extras.
     * Duplicate keys from later maps overwrite earlier ones.
     */
    private val extras = HashMap<String, String>()

    init {
        //active
        AdShowEvents.showCall.reportSplashEvent(
            position, gamePkg,
            error = "interstitial",
        )
    }

    override fun onAdError(error: MetaAdError) {
        Logger2.debug("onShowError $error")
        listener?.onAdFailed(error.message)
        //show-err
        AdShowEvents.showFail.reportSplashEvent(
            position, gamePkg,
            errCode = error.code, errMsg = error.message,
            extraArgs = HashMap<String, String>().apply {
                // Gap in milliseconds: built at 10000 and failing at 12500 gives "2500".
                put("gap", (System.currentTimeMillis() - startTime).toString())
                // Merged after "gap", so an extras key named "gap" would replace the computed
                // value.
                putAll(extras)
            },
        )
        // Both the controller and its loader hold a listener field, so both are cleared.
        controller.listener = null
        controller.loader.listener = null
    }

    override fun onLoadError(error: MetaAdError) {
        Logger2.error("onLoadFailed: $error")
        AdLoadEvents.adLoadFail.reportSplashEvent(
            position, gamePkg, errCode = error.code, errMsg = error.message,
            extraArgs = extras
        )
        // One load error therefore yields a load-fail report, a show-fail report and a single
        // onAdFailed call.
        onAdError(error)
    }

    override fun onAdReady(map: HashMap<String, String>) {
        Logger2.debug("onShow -- $map")
        // The caller is told before the show is recorded.
        listener?.onShow()
        lastShowTime = System.currentTimeMillis()
        extras.putAll(map)
        //show
        AdShowEvents.showSuccess.reportSplashEvent(
            position, gamePkg,
            extraArgs = HashMap<String, String>().apply {
                put("gap", (System.currentTimeMillis() - startTime).toString())
                putAll(extras)
            }
        )
        // A feed-item show is tracked as well as the ad show event.
        recommendDotForAd_show()
    }

    override fun onAdClick() {
        Logger2.debug("onAdClick")
        //click
        AdShowEvents.adClick.reportSplashEvent(
            position, gamePkg,
            extraArgs = HashMap<String, String>().apply {
                // Measured from the latest ready, not from construction.
                put("gap", (System.currentTimeMillis() - lastShowTime).toString())
                putAll(extras)
            }
        )
        recommendDotForAd_click()
    }

    override fun onAdClose() {
        Logger2.debug("onAdClose ")
        //show-close
        AdShowEvents.showClose.reportSplashEvent(
            position, gamePkg,
            extraArgs = HashMap<String, String>().apply {
                put("gap", (System.currentTimeMillis() - lastShowTime).toString())
                putAll(extras)
            }
        )
        // Close detaches the same way onAdError does.
        controller.listener = null
        controller.loader.listener = null
    }

    override fun onLoadSuccess() {
        Logger2.debug("onLoadSuccess")
        //load-ok
        AdLoadEvents.adLoadCall.reportSplashEvent(
            position, gamePkg
        )
        // The caller is notified only after the load event has been reported.
        listener?.onLoadSuccess()
    }

    //反哺广告事件
    private fun recommendDotForAd_show() {
        // Tracked as a feed item with fixed icon type and category values, matching the click
        // tracking below.
        EventTracker.trackEvent(
            FeedEvents.feedItemShow,
            "icon_type" to "noself_feedad",//上报字符串给电站
            "show_categoryid" to 3001,
        )
    }

    //反哺广告点击
    private fun recommendDotForAd_click() {
        EventTracker.trackEvent(
            FeedEvents.feedItemClick,
            "icon_type" to "noself_feedad",//这里要上报这个字符串给电站
            "show_categoryid" to 3001,
        )
    }
}
