/*
 * Records exposure analytics for recommended game items in the fragment it observes. onItemShown
 * creates or updates one map per item, keyed by "id_packageName", merges in ResIdBean report
 * params and sends a show event at once. The map's showTime holds a start timestamp while the item
 * is being timed and 0 once it has been reported. On pause, reportPendingShows turns each running
 * start into an elapsed duration, sends it and resets it, then forwards the pending filter items.
 * On resume, any entry at 0 starts timing again. The init block registers the observer, so
 * building it is enough.
 */
package com.meta.box.ui.floatingball.exit

import app.analytics.AdReporter
import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.meta.box.data.interactor.KvListHolder
import com.meta.box.data.model.recommend.RecommendGameInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import com.meta.box.util.GsonUtil
import feed.InFeedAdController
import app.kv.MetaKVStore
import logging.Logger2
import org.koin.core.context.GlobalContext

class FloatingBallAnalyticsObserver(mFragment: Fragment, private val metaKV: MetaKVStore) :
    LifecycleObserver {

    // Item 曝光的buff
    val exposureMaps: HashMap<String, HashMap<String, Any>> = hashMapOf()
    val tempMaps: HashMap<String, HashMap<String, Any>> = hashMapOf()
    /**
     * Keyed by package name; reportShowTime copies the matching entry into an item's map before
     * sending.
     */
    val packageExtrasMaps: HashMap<String, HashMap<String, Any>> = hashMapOf()
    /**
     * Resolved from Koin on first use, which happens only when reportPendingShows finds at least
     * one exposure entry.
     */
    private val filterInteractor: KvListHolder by lazy {
        GlobalContext.get().get<KvListHolder>()
    }

    init {
        mFragment.lifecycle.addObserver(this)
    }

    /**
     * 构建ResIdBean
     * @param position Int 位置
     * @param data RecommendGameInfo
     * @return ResIdBean
     */
    fun buildResIdBean(position: Int, data: RecommendGameInfo): ResIdBean {
        // A null or non-numeric iconId becomes 0; for example "12a" throws inside runCatching and
        // falls back to 0.
        val iconId = runCatching { data.iconId?.toInt() }.getOrNull() ?: 0
        // With the toggle off, isSpec is forced to 7, and that value is used for both source and
        // isSpec.
        val isSpec = if (!metaKV.localSettingsStore.isAdRecommendToggleOn()) {
            7
        } else {
            data.getIsSpec()
        }
        // param1 is one-based, so position 0 reports 1; category 9001 and type 7 are fixed.
        return ResIdBean()
            .setCategoryID(9001)
            .setSource(isSpec)
            .setGameId(data.id.toString())
            .setParam1(position + 1)
            .setReqId(data.reqId ?: "")
            .setIsSpec(isSpec)
            .setType(7)
            .setIconID(iconId)
            .setMaterialCode(data.materialCode)
            .setAdParams(runCatching { GsonUtil.gson.toJson(data.getAdParams()) }.getOrNull())
    }

    // Item 曝光
    fun onItemShown(
        position: Int,
        reqCount: Int,
        item: RecommendGameInfo,
        libra: String,
    ) {
        // For example, id 42 and package "a.b" give key "42_a.b"; a repeat show reuses the same
        // map.
        val key = "${item.id}_${item.packageName}"
        Logger2.debug("onRecommendListItemShow ${item.displayName} $key")
        var map = exposureMaps[key]
        if (map == null) {
            map = hashMapOf()
            // libra is written only when the entry is created, so later calls with a different
            // libra keep the first value.
            map["libra"] = libra
            exposureMaps[key] = map
        }
        map["reqId"] = item.reqId ?: ""
        map["reqCount"] = reqCount
        map["position"] = position
        map["isSpec"] = if (!metaKV.localSettingsStore.isAdRecommendToggleOn()) {
            7
        } else {
            item.getIsSpec()
        }
        // This overwrites any running start time, so showing the item again restarts its timing.
        map["showTime"] = System.currentTimeMillis()
        map["gameId"] = item.id.toString()
        map["gPackageName"] = item.packageName
        map["displayName"] = item.displayName ?: ""
        map["video_id"] = item.video?.id ?: ""
        map["icon_type"] = item.type ?: ""
        map["postid"] = item.post?.postId ?: ""
        map["adid"] = item.homeAdInfo?.adId ?: ""

        // 曝光日志
        val resId = buildResIdBean(position, item)
        val resMap = ResIdUtils.buildReportParams(resId, false)
        // Report params overwrite any keys with the same name set above.
        map.putAll(resMap)
        EventTracker.trackWithMap(
            EventCatalog.GAME_EXIT_ICON_SHOW, HashMap(map).apply { remove("serv_extras") })
    }

    // 暂停时上报曝光时长及广告过滤数据
    fun reportPendingShows() {
        // With no exposure entries, this also skips the filter items below.
        if (exposureMaps.size <= 0) {
            return
        }
        val iterator = exposureMaps.values.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.isEmpty()) {
                continue
            }
            reportShowTime(item)
        }
        // Each pending item is sent as FEED_AD_EXPIRED; the list is not cleared here.
        filterInteractor.pendingItems.let {
            if (it.isEmpty()) {
                return@let
            }
            it.forEach { map ->
                Logger2.info("HOME_RECOMMEND_AD sendRecommendAdsItemFilterAnalytics $map")
                EventTracker.trackWithMap(EventCatalog.FEED_AD_EXPIRED, map)
            }
        }
    }

    fun reportShowTime(map: HashMap<String, Any>) {
        if (map.isEmpty()) {
            return
        }
        val showTime = map["showTime"]
        if (showTime !is Long) {
            // A non-Long showTime returns without resetting, so the entry is left unchanged.
            return
        }
        val gameId = map["gameId"]
        if (gameId is String) {
            // If canLoad is true, the method returns before the reset, so the start time is kept;
            // an unparsable gameId is checked as -1.
            if (InFeedAdController.canLoad(
                    runCatching { gameId.toLong() }.getOrDefault(-1L))
            ) {
                Logger2.debug("拦截埋点： ${map["displayName"]} showTime: $showTime")
                return
            }
        }
        if (showTime > 0) {
            // For example, start 1000 and now 4500 store a duration of 3500 in showTime.
            val duration = System.currentTimeMillis() - showTime
            map["showTime"] = duration
            val extras = packageExtrasMaps[map["gPackageName"] as? String]
            if (extras != null) {
                map.putAll(extras)
            }
            EventTracker.trackWithMap(EventCatalog.FEED_ITEM_SHOW, HashMap(map).apply { remove("serv_extras") })
            val fromType = map["from_type"]
            // onItemShown does not set from_type itself, so the ad event fires only if the report
            // params or the package extras supplied "ad".
            if (fromType == "ad") {
                // ad_show
                AdReporter.reportAdAnalytic(EventCatalog.FEED_AD_SHOW, HashMap(map).apply {
                    remove("from_type")
                }, map["gPackageName"]?.toString(), null, map as HashMap<String, Any?>, true)
            }
        }
        // The reset to 0 marks the entry as reported so onResume starts timing it again; this also
        // happens when showTime was already 0 or negative.
        map["showTime"] = 0L
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        reportPendingShows()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (exposureMaps.isNotEmpty()) {
            val currentTimeMillis = System.currentTimeMillis()
            exposureMaps.values.forEach { map ->
                val showTime = map["showTime"] as Long?
                if (showTime != null && showTime != 0L) {
                    // 已在计时，跳过
                    return@forEach
                }
                map["showTime"] = currentTimeMillis
            }
        }
    }
}
