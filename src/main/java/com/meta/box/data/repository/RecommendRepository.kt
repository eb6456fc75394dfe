/*
 * Keeps the home recommendation feed in step with ad timing and cache state. saveFeedListAdTime
 * stores a request time for each ad item through a lazily resolved KvListHolder.
 * filterFeedListAdExpired later asks that same holder which ads have expired, removes those items
 * from the result's list in place and reports them. getRecommendCache reads a cached result from
 * disk and passes it through markItemsCache, which stamps cache flags onto each item.
 * getRecommendAbGroup returns a stored group string, with a fallback that depends on the mode.
 */
package com.meta.box.data.repository

import app.api.ApiService
import app.dao.DiskCache
import com.google.gson.reflect.TypeToken
import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.data.interactor.KvListHolder
import com.meta.box.data.model.recommend.RecommendGameInfo
import com.meta.box.data.model.recommend.RecommendGamesApiResult
import app.kv.MetaKVStore
import org.koin.java.KoinJavaComponent.getKoin
import app.data.api.MetaApiService
import app.util6.AppContext
import timber.log.Timber

class RecommendRepository(
    val metaApi: ApiService,
    val metaKV: MetaKVStore,
    val cache: DiskCache,
    val deviceInteractor: DeviceInfoProvider,
) {

    companion object {
        private const val KEY_RECOMMEND = "cache_key_recommend"
    }

    /**
     * Resolved from Koin on first use, so the container must be able to supply a KvListHolder
     * before either ad method runs.
     */
    private val recommendInteractor by lazy { getKoin().get<KvListHolder>() }

    fun saveFeedListAdTime(list: List<RecommendGameInfo>?) {
        if (!list.isNullOrEmpty()) {
            // Read once per call, so every ad item in the same list is saved with the same time.
            val currentTimeMillis = System.currentTimeMillis()
            list.forEachIndexed { i, item ->
                if (item.fromAdType()) {
                    Timber.d("HOME_RECOMMEND_AD saveFeedListAdTime ==> $i ${item.id} ${item.displayName} ${item.packageName} $currentTimeMillis")
                    recommendInteractor.saveAdReqTime(item.id, currentTimeMillis)
                }
            }
        }
    }

    fun filterFeedListAdExpired(result: DataResult<RecommendGamesApiResult>) {
        val errorReasons = ArrayList<Map<String, String>>()

        val items = result.data?.items
        Timber.d("HOME_RECOMMEND_AD filterFeedListAdExpired start ${items?.size}")

        if (!items.isNullOrEmpty()) {
            val iterator = items.iterator()
            // Starting at -1 and incrementing before each item makes index the item's position in
            // the original list, removed items included; after removing item 1, the next item is
            // still reported as 2.
            var index = -1
            while (iterator.hasNext()) {
                index++
                val item = iterator.next()
                if (item.fromAdType()) {
                    val isAdExpired = recommendInteractor.isAdExpired(item.id)
                    if (isAdExpired) {
                        errorReasons.add(
                            mapOf(
                                "gameId" to "${item.id}",
                                "gameName" to (item.displayName ?: ""),
                                "gamePackage" to item.packageName,
                                "extra" to (item.extra ?: ""),
                                "position" to "$index",
                                "contentType2" to "${item.contentType2}"
                            )
                        )
                        val gameId = item.id
                        val gameName = item.displayName
                        val packageName = item.packageName
                        Timber.d("HOME_RECOMMEND_AD filterFeedListAdExpired ==> $index $gameId $gameName $packageName")
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // and changes the list held by result.data itself.
                        iterator.remove()
                    }
                }
            }

            // The holder is only updated when at least one ad was dropped.
            if (errorReasons.isNotEmpty()) {
                recommendInteractor.updateFilterList(errorReasons)
            }
        }
        Timber.d("HOME_RECOMMEND_AD filterFeedListAdExpired end ${items?.size}")
    }

    fun getRecommendAbGroup(): String {
        val isAdultMode = getKoin().get<MetaApiService>().isAdultMode
        var showQuameNixId = metaKV.localKvStore.showQuameNixId
        // Without a stored group, fall back to a default that depends on the mode
        if (showQuameNixId.isEmpty()) {
            showQuameNixId = if (isAdultMode) "-1" else "-2"
        }
        return showQuameNixId
    }

    fun markItemsCache(
        result: RecommendGamesApiResult?,
        cacheType: Int,
    ): MutableList<RecommendGameInfo>? {
        val context = AppContext.app
        var cacheType = cacheType
        // Without network the items always count as offline cache
        if (!AppContext.isNetworkAvailable()) cacheType = 4
        // A cacheType of 0 marks items as fresh; any positive value, such as 2 from
        // getRecommendCache or 4 when offline, marks them as cache.
        val isCache = cacheType > 0

        // If result or its items is null, nothing is stamped and null is returned.
        result?.items?.forEach {
            it.hasRec = result.hasRec
            it.isCache = isCache
            it.cacheType = cacheType
        }
        return result?.items
    }

    suspend fun getRecommendCache(): DataResult<RecommendGamesApiResult>? {
        val cacheType = object : TypeToken<DataResult<RecommendGamesApiResult>>() {}.type
        // The TypeToken keeps the generic type so that the nested DataResult can be rebuilt; a
        // cache miss yields null.
        val dataResult = cache.getAsync(KEY_RECOMMEND, cacheType) as DataResult<RecommendGamesApiResult>?
        dataResult?.isCache = true
        dataResult?.data?.items = markItemsCache(dataResult?.data, 2)
        return dataResult
    }

}
