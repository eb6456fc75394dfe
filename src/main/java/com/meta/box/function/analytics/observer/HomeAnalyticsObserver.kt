/*
 * Builds and sends analytics for home feed items, including how long each item stays visible.
 * onRecommendItemShow keeps one map per item in showingItems, keyed by "id_packageName", holding a
 * start timestamp, and sends a show event. On pause, reportAllShowTimes turns each timestamp into
 * an elapsed time, sends it and resets it to 0. On resume, any zero or missing timestamp restarts
 * at the current time, so each visible stretch is timed once. Both extras maps are keyed by
 * package name: packageExtras is merged into clicks and analyticsExtras into durations. The
 * observer attaches itself to the fragment's lifecycle when it is constructed.
 */
package com.meta.box.function.analytics.observer

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.data.interactor.KvListHolder
import com.meta.box.data.model.MyPlayedGame
import com.meta.box.data.model.recommend.RecommendGameInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import com.meta.box.util.GsonUtil
import feed.InFeedAdController
import app.kv.MetaKVStore
import logging.Logger2
import org.koin.core.context.GlobalContext
import app.analytics.AdReporter
import app.analytics.EventCatalog
import app.analytics.EventTracker

class HomeAnalyticsObserver(
    mFragment: Fragment, // 首页 fragment
    private val metaKV: MetaKVStore,
    private val friendInteractor: FriendInteractor,
) : LifecycleObserver {

    //<gameId_packageName, property>
    val showingItems = HashMap<String, HashMap<String, Any?>>()
    val packageExtras = HashMap<String, HashMap<String, Any?>>()
    val analyticsExtras = HashMap<String, HashMap<String, Any?>>()

    private val friendInteractorLazy = lazy { GlobalContext.get().get<KvListHolder>() }


    init {
        mFragment.lifecycle.addObserver(this)
    }

    /**
     * Category 8106 marks subscribed games and 3602 the rest; param1 is 1-based, so index 0 is
     * sent as 1.
     */
    fun getResIdBean(data: MyPlayedGame, index: Int): ResIdBean {
        return ResIdBean.createForMyGame()
            .setGameId(data.gameId.toString())
            .setCategoryID(if (data.isSubscribedGame) 8106 else 3602)
            .setReqId(data.reqId)
            .setParam1(index + 1)
    }

    fun getRecommendResId(data: RecommendGameInfo, adapterPosition: Int, categoryId: Int): ResIdBean {
        // A missing or non-numeric iconId becomes 0.
        val iconId = data.iconId?.toIntOrNull() ?: 0
        // When the ad-recommend setting is off, isSpec is forced to 7 and is also used as the
        // source.
        val isSpec = if (!metaKV.localSettingsStore.isAdRecommendToggleOn()) {
            7
        }else data.getIsSpec()

        return ResIdBean()
            .setCategoryID(categoryId)
            .setSource(isSpec)
            .setGameId(data.id.toString())
            .setParam1(adapterPosition + 1)
            .setReqId(data.reqId.orEmpty())
            .setIsSpec(isSpec)
            .setType(7)
            .setIconID(iconId)
            .setMaterialCode(data.materialCode)
            .setSchemeGamePkg(data.schemeGamePkg)
            .setAdParams(runCatching { GsonUtil.gson.toJson(data.getAdParams()) }.getOrNull())
            .addExtra("source", if (friendInteractor.isFriend(data.developerDetails?.developerUuid)) "1" else null)
    }

    /**
     * 移除serv_extras
     */
    fun HashMap<String, Any?>.withoutServExtras(): HashMap<String, Any?> {
        // Returns a copy, so the caller's map keeps serv_extras for the ad report that may follow.
        val extraCopy = HashMap<String, Any?>()
        extraCopy.putAll(this)
        extraCopy.remove("serv_extras")
        return extraCopy
    }


    fun reportRecommendShow(data: RecommendGameInfo, position: Int, pageId: Int, libra: String, categoryId: Int) {
        val resId = this.getRecommendResId(data, position, categoryId)
        val initParams = hashMapOf<String, Any?>(
            "gPackageName" to data.getAnalyticsPkgName(),
            "reqCount" to pageId,
            "libra" to libra,
            "adapterPos" to (position + 1),
            "video_id" to (data.video?.id ?: ""),
            "icon_type" to (data.type ?: ""),
            "displayName" to (data.displayName ?: ""),
            "postid" to (data.post?.postId ?: ""),
            "adid" to (data.homeAdInfo?.adId ?: "")
        )
        // Package extras override base keys with the same name, and the resource-id params put
        // after them override both.
        packageExtras[data.packageName]?.let { initParams.putAll(it) }
        initParams.putAll(ResIdUtils.buildReportParams(resId, false))
        EventTracker.trackWithMap(EventCatalog.FEED_ITEM_CLICK, initParams.withoutServExtras())

        // 广告来源额外上报
        if (data.fromAdType()) {
            // This copy still carries serv_extras but drops from_type before going to AdReporter.
            val extras = HashMap<String, Any?>().apply {
                putAll(initParams)
                remove("from_type")
            }
            AdReporter.reportAdAnalytic(EventCatalog.FEED_AD_CLICK, extras, data.packageName, resId, null, true)
        }
    }

    fun onRecommendItemShow(position: Int, pageId: Int, item: RecommendGameInfo, libra: String) {
        val key = "${item.id}_${item.packageName}"
        Logger2.instance.debug("onRecommendListItemShow ${item.displayName} $key")
        // Only the first show of a key records libra, so later shows keep the original libra while
        // every other field is overwritten.
        val gameData = showingItems[key] ?: HashMap<String, Any?>().apply {
            put("libra", libra)
            showingItems[key] = this
        }
        gameData["reqId"] = item.reqId.orEmpty()
        gameData["reqCount"] = pageId
        gameData["position"] = position
        gameData["isSpec"] = if (!metaKV.localSettingsStore.isAdRecommendToggleOn()) 7 else item.getIsSpec()
        // Start of the visible stretch; reportItemShowTime later replaces it with the elapsed
        // time.
        gameData["showTime"] = System.currentTimeMillis()
        gameData["gameId"] = item.id.toString()
        gameData["gPackageName"] = item.getAnalyticsPkgName()
        gameData["displayName"] = item.displayName ?: ""
        gameData["video_id"] = item.video?.id ?: ""
        gameData["icon_type"] = item.type ?: ""
        gameData["postid"] = item.post?.postId ?: ""
        gameData["adid"] = item.homeAdInfo?.adId ?: ""
        // Show events always use category 3001, whatever category the click path was given.
        val resIdBean = getRecommendResId(item, position, 3001)
        gameData.putAll(ResIdUtils.buildReportParams(resIdBean, false))
        EventTracker.trackWithMap(EventCatalog.HOME_ICON_SHOW, gameData.withoutServExtras())
    }

    fun reportAllShowTimes() {
        if (showingItems.size <= 0) return
        showingItems.values.forEach { v ->
            if (v.isNotEmpty()) {
                reportItemShowTime(v)
            }
        }
        // Each pending item in the KvListHolder is sent as an expired-ad event; a null list is
        // skipped.
        friendInteractorLazy.value.pendingItems?.let {
            if (it.isNotEmpty()) {
                it.forEach {
                    Logger2.instance.info("HOME_RECOMMEND_AD sendRecommendAdsItemFilterAnalytics $it")
                    EventTracker.trackWithMap(EventCatalog.FEED_AD_EXPIRED, it)
                }
            }
        }
    }

    fun reportItemShowTime(data: HashMap<String, Any?>) {
        if (data.isEmpty()) return
        // A map without a Long showTime returns early and is not reset.
        val v = data["showTime"] as? Long ?: return
        val gameId = data["gameId"] as? String
        if (gameId != null) {
            // A non-numeric gameId is checked as -1; when canLoad is true the method returns
            // before the reset, so the timestamp keeps running.
            if (InFeedAdController.canLoad(gameId.toLongOrNull() ?: -1L)) {
                Logger2.instance.debug("拦截埋点： ${data["displayName"]} showTime: $v")
                return
            }
        }
        // A value of 0 means the stretch was already reported. For example, a start of 10000 and a
        // current time of 13500 sends 3500 ms.
        if (v > 0) {
            val newValue = System.currentTimeMillis() - v
            data["showTime"] = newValue
            val extraParams = analyticsExtras[data["gPackageName"]]
            if (extraParams != null) {
                // Extras are merged into the stored map itself, so they stay on the item for later
                // reports.
                data.putAll(extraParams)
            }
            EventTracker.trackWithMap(EventCatalog.FEED_ITEM_SHOW, data.withoutServExtras())

            // 广告来源额外上报
            if (data["from_type"] == "ad") {
                val extras = HashMap<String, Any?>().apply {
                    putAll(data)
                    remove("from_type")
                }
                AdReporter.reportAdAnalytic(EventCatalog.FEED_AD_SHOW, extras, data["gPackageName"]?.toString(), null, data, true)
            }
        }
        // 复位
        data["showTime"] = 0L
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        reportAllShowTimes()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Only zero or missing timestamps are restarted, so an item still being timed keeps its
        // original start.
        if (showingItems.isNotEmpty()) {
            val now = System.currentTimeMillis()
            showingItems.values.forEach {
                val t = it["showTime"] as Long?
                if (t == null || t == 0L) { //说明页面遮挡后恢复显示, 重新计时
                    it["showTime"] = now
                }
            }
        }
    }
}
