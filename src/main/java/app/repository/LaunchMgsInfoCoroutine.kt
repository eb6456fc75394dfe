/*
 * Loads launch info for one game from the API and keeps a JSON copy in the cache DAO. A
 * successful, available API result is saved with an expiry and then emitted. Any other outcome
 * reads the cached entry and lets emitFromCache choose between the cached value, an error or the
 * raw API result. Each collect emits one item.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.CacheEntity
import com.meta.box.data.model.mw.MWLaunchMgsInfo
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeUnit
import timber.log.Timber

class LaunchMgsInfoCoroutine(
    private val cacheKeyPrefix: String,
    private val gameId: String,
    private val repository: TSRepository,
) {
    suspend fun collect(collector: FlowCollector<DataResult<MWLaunchMgsInfo>>) {
        // The game id in the key gives each game its own cache entry under the prefix.
        val key = "${cacheKeyPrefix}_ts_game_mgs_info_$gameId"
        val apiResult = DataSource2.getDataResult<MWLaunchMgsInfo> {
            repository.metaApi.getLaunchMWMgsInfo(gameId)
        }
        val apiInfo = apiResult.data
        if (!apiResult.isSuccess || apiInfo == null || !apiInfo.available()) {
            val cacheInfo = repository.metaCacheDao.findByKey(key)
            emitFromCache(collector, key, apiResult, cacheInfo)
            return
        }

        val json = GsonUtil.safeToJson(apiResult.data, "")
        // Cache until two hours before the server expiry, or for two hours when no expiry is given
        val expire = apiInfo.openCodeExpire.takeIf { it > 0 }?.let {
            // openCodeExpire is multiplied by 1000 and used as an absolute time: for example
            // 1,000,000 becomes 1,000,000,000 minus 7,200,000, which is 992,800,000.
            it * 1000 - TimeUnit.HOURS.toMillis(2)
        } ?: (System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2))
        Timber.d("getLaunchMWMgsInfo 接口成功-更新缓存 $gameId ${apiResult.isSuccess} $json")
        repository.metaCacheDao.saveCache(
            CacheEntity.ofExpire(expire, key to json)
        )
        collector.emit(apiResult)
    }

    private suspend fun emitFromCache(
        collector: FlowCollector<DataResult<MWLaunchMgsInfo>>,
        key: String,
        apiResult: DataResult<MWLaunchMgsInfo>,
        cacheInfo: CacheEntity?
    ) {
        val cache = cacheInfo ?: CacheEntity.EMPTY
        Timber.d("getLaunchMWMgsInfo 接口失败-尝试缓存 $key ${cache.cacheValue}")
        // Only a non-empty, unexpired cache entry is used, parsed from JSON and emitted as a
        // success.
        if (cache.cacheValue.isNotEmpty() && !cache.isExpired()) {
            collector.emit(
                DataResult.success(
                    GsonUtil.gsonSafeParse<MWLaunchMgsInfo>(cache.cacheValue)
                )
            )
        } else if (apiResult.data != null && !apiResult.data!!.available()) {
            collector.emit(DataResult.error(apiResult.message.orEmpty()))
        } else {
            collector.emit(apiResult)
        }
    }

}
