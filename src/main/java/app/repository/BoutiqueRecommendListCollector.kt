/*
 * Builds a boutique recommendation request and emits the result into a flow collector. When the
 * ad-recommend toggle is off, it fetches a backup list, marks its items and emits it without
 * calling the main API. Otherwise it gathers recent realtime events, cached like-tags and device
 * details into a request body, calls the boutique API with extra query parameters, and emits the
 * result. A successful page 0 also stores the returned adult string, ad times and the result in
 * the cache. Koin must be started before collect runs, or the lookups throw IllegalStateException.
 */
package app.repository

import android.text.TextUtils
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.data.interactor.RealtimeEventAggregator
import com.meta.box.data.interactor.RecommendTagListInteractor
import com.meta.box.data.model.recommend.BoutiqueRecommendListRequestBody
import com.meta.box.data.model.recommend.RecommendGamesApiResult
import com.meta.box.data.model.recommend.realtimevent.AggregatedEventValue
import com.meta.box.data.repository.RecommendRepository
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import app.util6.ChannelUtil2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.concurrent.TimeUnit

class BoutiqueRecommendListCollector(
    private val repository: RecommendRepository,
    private val type: Int,
    private val page: Int,
    private val loadType: Int,
    private val loadScene: Int,
    private val interval: Long,
    private val isUnknownUser: Boolean,
    private val ignoreIds: Map<String, String>,
) {

    suspend fun collect(collector: FlowCollector<DataResult<RecommendGamesApiResult?>>) {
        // With the toggle off, the method emits exactly one value, from the backup fetcher, and
        // returns.
        if (!repository.metaKV.localSettingsStore.isAdRecommendToggleOn()) {
            val data = DataSource2.instance.getDataResult { RecommendGamesBackupFetcher(repository).fetch() }
            data.data?.run {
                this.items = repository.markItemsCache(data.data, -1)
            }
            collector.emit(data)
            return
        }
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        // The aggregator comes from Koin's root scope, so a missing registration fails here before
        // any request is built.
        val realtimeEventAggregator = koinApplication.koin.scopeRegistry.rootScope.get(RealtimeEventAggregator::class) as RealtimeEventAggregator
        val metaMMKV = repository.metaKV.localKvStore
        val lastReqSeq2: List<String>
        val lastPlayTimeMinute: Map<String?, Double?>
        val lastFeedItemClickIdList: List<String?>
        // Recent event history is sent only while the stored adult value is "unknown"; for any
        // other value the three lists are empty.
        if (metaMMKV.adult == "unknown") {
            val values = realtimeEventAggregator.aggregatedEvents.values
            // Sorts ascending by the show event's timestamp, and an event with no show event
            // counts as 0, so those come first.
            val sortedWith = values.sortedWith(
                Comparator { aggregatedEventValue1: AggregatedEventValue, aggregatedEventValue2: AggregatedEventValue ->
                    val feedItemShowEvent1 = aggregatedEventValue1.feedItemShowEvent
                    compareValues(
                        feedItemShowEvent1?.timestamp ?: 0L,
                        (aggregatedEventValue2.feedItemShowEvent
                            ?.timestamp ?: 0L)
                    )
                })
            val filter = sortedWith.filter {
                // The age check uses the event's own timestamp, not the show timestamp. An event
                // 31 minutes old is dropped; one 29 minutes old is kept.
                System.currentTimeMillis() - it.timestamp <= TimeUnit.MINUTES.toMillis(30)
            }
            // Package names of events with a show event, kept in sorted order; null package names
            // are skipped.
            lastReqSeq2 = filter.filter {
                it.feedItemShowEvent != null
            }.mapNotNull {
                it.packageName
            }
            lastFeedItemClickIdList = filter.filter {
                it.feedItemClickEvent != null
            }.mapNotNull {
                it.packageName
            }
            // Converts accumulated play time from milliseconds to minutes, e.g. 90000 ms becomes
            // 90000 / 1000 / 60 = 1.5. If two events share a package name, associate keeps the
            // later one.
            lastPlayTimeMinute = filter.mapNotNull {
                val playGameEvent = it.playGameEvent
                if (playGameEvent != null) {
                    it.packageName to playGameEvent
                } else null
            }.associate { it ->
                val playTimeMs = it.second.accumulatedPlayTime
                it.first to playTimeMs.toDouble() / 1000 / 60
            }
        } else {
            lastReqSeq2 = emptyList()
            lastFeedItemClickIdList = emptyList()
            lastPlayTimeMinute = emptyMap()
        }
        val koinApplication2 = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        val recommendTagListInteractor = koinApplication2.koin.scopeRegistry.rootScope.get(RecommendTagListInteractor::class) as RecommendTagListInteractor
        // A tag type absent from the cache yields an empty list rather than null.
        val groupBy = recommendTagListInteractor.cachedTagsFlow.value.groupBy {
            it.tagType
        }
        val gameTags = groupBy["game"] ?: emptyList()
        val tagTags = groupBy["tag"] ?: emptyList()
        val postTags = groupBy["post_tag"] ?: emptyList()

        // The user agent is built on the IO dispatcher, and the method suspends until it is ready.
        val device = withContext(Dispatchers.IO) {
            UserAgentSuspend(repository).invoke()
        }
        val osVersion = repository.deviceInteractor.osVersion
        val osVersionNum = DeviceInfoProvider.extractNumberBetweenUnderscores(osVersion ?: "")
        val quameNixId = ChannelUtil2.getQuameNixId().toString()
        val recommendAbGroup = repository.getRecommendAbGroup()
        val version = repository.deviceInteractor.getVersionOrZero()
        val oaid = repository.deviceInteractor.getOaid()
        val adult = repository.metaKV.localKvStore.adult
        // A tag with no id contributes an empty string, so two tags where the second lacks a
        // contentId give "a,".
        val postTagIdList = postTags.map { it.itemInfo?.contentId?:"" }.joinToString(",")
        val gameIdList = gameTags.map { it.itemInfo?.packageName?:"" }.joinToString(",")
        val tagIdList = tagTags.map { it.itemInfo?.contentId?:"" }.joinToString(",")
        var body = BoutiqueRecommendListRequestBody(
            categoryId = type.toString(),
            offset = page,
            reqCount = loadType,
            interval = interval,
            version = version,
            oaid = oaid,
            adult = adult,
            loadScene = loadScene,
            isUnknownUser = isUnknownUser,
            clickList = lastFeedItemClickIdList.filterNotNull(),
            playMap = lastPlayTimeMinute as Map<String, Any>,
            showList = lastReqSeq2,
            likePostList = postTagIdList,
            likeGamePackageNameList = gameIdList,
            likeGameTagList = tagIdList,
            showQuameNixId = quameNixId,
            osVersionNum = osVersionNum,
            ua = device,
            activityCoreRecaRequest = recommendAbGroup
        )

        val data = DataSource2.instance.getDataResult {
            val requestMap = HashMap<String, String>()
            val rsConfig = PandoraToggle.rsConfig
            // rsConfigArr is added only when non-empty, while libra is always set.
            if (!TextUtils.isEmpty(rsConfig)) {
                requestMap["rsConfigArr"] = rsConfig
            }
            requestMap["libra"] = PandoraToggle.controlRecommendLibra
            if (PandoraToggle.isBoutiqueRecommendNow) {
                requestMap["appStyle"] = "boutique"
            }

            repository.metaApi.getBoutiqueRecommendList(body, ignoreIds, requestMap)
        }
        // Copies the response-level reqId onto every item, so each item carries the id of the
        // request that produced it.
        data.data?.run {
            this.items?.forEach {
                it.reqId = this.reqId
            }
        }
        data.data?.run {
            // Items are replaced by the list markItemsCache returns, computed from the whole
            // response with -1.
            this.items = repository.markItemsCache(data.data, -1)
        }
        // The result is emitted before any persistence, so the collector sees it even if the
        // caching below is slow.
        collector.emit(data)

        // Only a successful page 0 persists state, and the adult value is overwritten only when
        // the response supplies a non-empty one.
        if (data.isSuccess && page == 0) {
            val adultStr = data.data?.getAdultStr().orEmpty()
            if (adultStr.isNotEmpty()) {
                repository.metaKV.localKvStore.adult = adultStr
            }
            repository.saveFeedListAdTime(data.data?.items)
            repository.cache.putAsync("cache_key_recommend", data)
        }

        // A failed first load falls back to the cached list
        if (data.isSuccess || loadType != 0) return
        // Expired ad entries are removed from the cached list, which is then emitted as a second
        // value after the failed result; with no cache, nothing more is emitted.
        repository.getRecommendCache()?.let { cacheData ->
            repository.filterFeedListAdExpired(cacheData)
            collector.emit(cacheData)
        }
    }
}
