/*
 * Builds ad analytics events and sends them through PandoraEvents under the "ad/ssp" tag. The
 * per-ad reporters copy the caller's ext map and add one derived field: either a difference of two
 * properties of the ad, or the error code and message. They then call sendEvent. The SDK and
 * ad-library reporters pass key/value pairs to reportEvent, which gathers them into a new map and
 * also ends in sendEvent. On every path, the ad (which may be null) and the map are wrapped in an
 * AdParamsFiller before sending.
 */
package adreport

import lorveno.AbsMetaAd
import aderror.MetaAdError
import android.util.Pair
import app.events.PandoraEvents
import com.meta.pandora.data.entity.Event
import track.AdTracker

object AdEventReporter {

    // Set once at start-up (AppInitAction) from ad.control.AdManager.trackerLazy.
    var tracker: AdTracker? = null

    @JvmStatic
    fun reportAdClick(ad: AbsMetaAd, ext: HashMap<String, Any?>) {
        // Copying into a new HashMap keeps the added key out of the caller's map, though the copy
        // is shallow. Example: adPosition 1500 and needRemove 1200 give ad_click_time 300.
        val params = HashMap(ext)
        params["ad_click_time"] = ad.adPosition - ad.needRemove
        sendEvent(
            event = AdEvents.sspAdShowClick,
            ad = ad,
            ext = params
        )
    }

    //广告关闭
    @JvmStatic
    fun reportAdClose(ad: AbsMetaAd, ext: HashMap<String, Any?>) {
        val params = HashMap(ext)
        // ad_close_time is price minus needRemove, and a negative result is sent unchanged.
        params["ad_close_time"] = ad.price - ad.needRemove
        sendEvent(
            event = AdEvents.sspAdShowComplete,
            ad = ad,
            ext = params
        )
    }

    @JvmStatic
    fun reportAdInvokeShowTime(ad: AbsMetaAd?, ext: HashMap<String, Any?>) {
        val params = HashMap(ext)
        // A null ad reports 0L instead of a difference, and the null ad is still passed on to
        // sendEvent.
        params["ad_invoke_show_time"] = ad?.let {
            ad.cacheTime - ad.loadEndTime
        } ?: 0L
        sendEvent(
            event = AdEvents.sspAdAppInvokeShow,
            ad = ad,
            ext = params
        )
    }

    //广告真实展示
    @JvmStatic
    fun reportAdShow(ad: AbsMetaAd,ext: HashMap<String, Any?>) {
        val params = HashMap(ext)
        // ad_show_time is needRemove minus loadEndTime, e.g. 2000 - 1800 = 200, and the event sent
        // is sspAdCached.
        params["ad_show_time"] = ad.needRemove - ad.loadEndTime
        sendEvent(
            event = AdEvents.sspAdCached,
            ad = ad,
            ext = params
        )
    }

    @JvmStatic
    fun reportAdError(ad: AbsMetaAd?, error: MetaAdError, ext: HashMap<String, Any?>) {
        val params = HashMap(ext)
        // These two keys overwrite any same-named entries that came in through ext.
        params["error_code"] = error.code
        params["error_msg"] = error.message
        sendEvent(
            event = AdEvents.sspAdShowError,
            ad = ad,
            ext = params
        )
    }

    //广告跳过
    @JvmStatic
    fun reportAdSkip(ad: AbsMetaAd, ext: HashMap<String, Any?>) {
        val params = HashMap(ext)
        // ad_skip_time is timeout minus needRemove, computed the same way as the other timing
        // fields.
        params["ad_skip_time"] = ad.timeout - ad.needRemove
        sendEvent(
            event = AdEvents.sspAdShowSkip,
            ad = ad,
            ext = params
        )
    }


    //第三方 SDK 初始化
    @JvmStatic
    fun reportSdkInit(code: Int, msg: String?, error_msg: String?, initTime: Long, success: Boolean) {
        // The msg argument is reported as ad_provider, and a null error_msg becomes an empty
        // string. Because ad is null, the map holds only these five pairs.
        reportEvent(
            event = AdEvents.sdkInit3rd,
            ad = null,
            Pair.create("ad_provider", msg),
            Pair.create("init_time", initTime),
            Pair.create("init_result", success),
            Pair.create("error_code", code),
            Pair.create("error_msg", (error_msg ?: ""))
        )
    }

    @JvmStatic
    fun reportSdkVersions(adProviderId: String, sdkVersion: String, pluginVersion: String, pandoraVersion: String, adSdkPluginVersion: String) {
        reportEvent(
            event = AdEvents.eventNewAdSdkInit,
            ad = null,
            Pair.create("ad_provider", adProviderId),
            Pair.create("ad_sdk_version", sdkVersion),
            Pair.create("ad_sdk_plugin_version", pluginVersion),
            Pair.create("ad_sdk_integration_version", pandoraVersion),
            Pair.create("ad_sdk_build_in_plugin_version", adSdkPluginVersion)
        )
    }

    @JvmStatic
    fun reportAdLibShow(pos: Int, adLibType: Int) {
        reportEvent(
            event = AdEvents.sspBannerRefreshAdShow,
            ad = null,
            Pair.create("ad_lib_type", adLibType),
            Pair.create("pos", pos)
        )
    }

    @JvmStatic
    fun reportAdLibError(pos: Int, adLibType: Int, error: MetaAdError?) {
        // With no error, error_code is the String "-1" rather than an Int code, and error_msg is
        // empty.
        reportEvent(
            event = AdEvents.sspLoadFinished,
            ad = null,
            Pair.create("ad_lib_type", adLibType),
            Pair.create("pos", pos),
            Pair.create("error_code", (error?.code ?: "-1")),
            Pair.create("error_msg", (error?.message ?: ""))
        )
    }

    @JvmStatic
    fun reportAdEventWithTags(ad: AbsMetaAd?, tags: Map<String, Any?>) {
        // The tags are copied into a new map without adding any derived field.
        val params = HashMap<String, Any?>(tags)
        sendEvent(
            event = AdEvents.thirdAdLoadSuccess,
            ad = ad,
            ext = params
        )
    }

    @JvmStatic
    fun reportAdEventWithExtras(ad: AbsMetaAd?, extras: Map<String, Any?>) {
        val params = HashMap<String, Any?>(extras)
        sendEvent(
            event = AdEvents.thirdAdShow,
            ad = ad,
            ext = params
        )
    }

    // ============= private =================
    @JvmStatic
    fun sendEvent(
        event: Event,
        ad: AbsMetaAd?,
        ext: HashMap<String, Any?>
    ) {
        // ext is passed on without another copy; the per-ad reporters copy before calling, and
        // reportEvent builds its own map.
        val filler = AdParamsFiller(ad, ext)
        PandoraEvents.sendStatistics(event, "ad/ssp", filler)
    }

    @JvmStatic
    fun reportEvent(
        event: Event,
        ad: AbsMetaAd?, vararg params: Pair<String, Any?>) {
        val p = HashMap<String, Any?>()
        // If a key repeats, the value from its last pair wins.
        params.forEach { p[it.first] = it.second }
        sendEvent(event, ad, p)
    }
}
