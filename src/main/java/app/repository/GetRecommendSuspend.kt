/*
 * Loads recommended games and emits them to a flow collector. When the ad recommend toggle is on,
 * it gathers cached tag selections, the user agent, the device version, the channel id and the AB
 * group. It passes these to GetRecommendApiSuspend through DataSource2, stamps and marks the
 * items, then emits the result. A successful first page is saved to persisted state and cache,
 * while a failure with limit 0 also emits the cached result, so the collector gets one or two
 * values.
 */
package app.repository

import app.util6.ChannelUtil2
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.data.interactor.RecommendTagListInteractor
import com.meta.box.data.model.recommend.RecommendGamesApiResult
import com.meta.box.data.model.recommend.tag.RecommendTagInfo
import com.meta.box.data.repository.RecommendRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

class GetRecommendSuspend(
    private val typeId: Int,
    private val page: Int,
    private val limit: Int,
    private val sceneId: Int,
    private val timeStamp: Long,
    private val repository: RecommendRepository,
    private val params: Map<String, String>,
    private val version: Boolean
) {
    suspend operator fun invoke(dataResultFlow: FlowCollector<DataResult<RecommendGamesApiResult?>>) {
        // With the toggle off, only the backup fetcher runs, giving one emission, and none of the
        // persistence below applies.
        if (!repository.metaKV.localSettingsStore.isAdRecommendToggleOn()) {
            val backupResult = DataSource2.instance.getDataResult {
                RecommendGamesBackupFetcher(repository).fetch()
            }
            backupResult.data?.let {
                it.items = repository.markItemsCache(it, -1)
            }
            dataResultFlow.emit(backupResult)
            return
        }

        val recommendTag2Repository: RecommendTagListInteractor = GlobalContext.get().get<RecommendTagListInteractor>()
        val tagInfo = recommendTag2Repository.cachedTagsFlow.value
        // Tags whose type is not game, tag or post_tag are ignored; a missing group gives an empty
        // list.
        val groupedData: Map<String?, List<RecommendTagInfo>> = tagInfo.groupBy { it.tagType }
        val packageNames: List<String> = (groupedData["game"].orEmpty()).map {
            it.itemInfo?.packageName.orEmpty()
        }
        val tagIds: List<String> = (groupedData["tag"].orEmpty()).map {
            it.itemInfo?.contentId.orEmpty()
        }
        val postTagIds: List<String> = (groupedData["post_tag"].orEmpty()).map {
            it.itemInfo?.contentId.orEmpty()
        }

        val userAgent = withContext(Dispatchers.IO) {
            UserAgentSuspend(repository).invoke()
        }
        val deviceVersion =
            DeviceInfoProvider.extractNumberBetweenUnderscores(repository.deviceInteractor.osVersion.orEmpty())

        val quameNixId = ChannelUtil2.getQuameNixId().toString()
        val abGroup = repository.getRecommendAbGroup()

        val apiResultFlow = DataSource2.instance.getDataResult {
            GetRecommendApiSuspend(
                repository, packageNames, tagIds, postTagIds,
                typeId,
                page,
                limit,
                timeStamp,
                sceneId,
                params,
                version,
                quameNixId,
                deviceVersion,
                userAgent,
                abGroup
            ).invoke()
        }
        // Copies the response-level reqId onto every item before the items are marked and emitted.
        apiResultFlow.data?.items?.forEach { item ->
            item.reqId = apiResultFlow.data?.reqId
        }
        apiResultFlow.data?.let {
            it.items = repository.markItemsCache(it, -1)
        }
        dataResultFlow.emit(apiResultFlow)

        // Only a successful page 0 updates persisted state; an empty adult string leaves the
        // previously stored value in place.
        if (apiResultFlow.isSuccess && page == 0) {
            apiResultFlow.data?.getAdultStr().orEmpty().let {
                if (it.isNotEmpty()) repository.metaKV.localKvStore.adult = it
            }
            repository.saveFeedListAdTime(apiResultFlow.data?.items)
            repository.cache.putAsync("cache_key_recommend", apiResultFlow)
        }

        // The cache fallback runs only when the request failed and limit is 0; for example, a
        // failure with limit 20 returns here without emitting the cache.
        if (apiResultFlow.isSuccess || limit != 0) return

        // The cached result goes through filterFeedListAdExpired before being emitted as a second
        // value.
        repository.getRecommendCache()?.also { cacheResult ->
            repository.filterFeedListAdExpired(cacheResult)
            dataResultFlow.emit(cacheResult)
        }
    }
}
