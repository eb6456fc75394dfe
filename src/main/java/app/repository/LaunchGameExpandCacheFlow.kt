/*
 * Fetches a game's launch expansion data and falls back to a local cache when the request fails.
 * An available successful response is saved as JSON with an ofHours(2) lifetime and then emitted.
 * Code 1015 is emitted as it is. Otherwise an unexpired cached copy is emitted as success, or else
 * the failed result or an error.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.CacheEntity
import com.meta.box.data.model.mw.MWLaunchGameExpand
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.flow.FlowCollector
import unnamed.toJson
import timber.log.Timber

class LaunchGameExpandCacheFlow(
    private val repository: TSRepository,
    private val gameId: String,
    private val extraParams: Map<String, String>
) {

    suspend fun collect(collector: FlowCollector<DataResult<MWLaunchGameExpand?>>) {
        // There is one entry per game: gameId 42 uses ts_game_expand_42 for both the write and the
        // read.
        val cacheKey = "ts_game_expand_$gameId"

        val dataResult = DataSource2.getDataResult {
            repository.metaApi.getLaunchMWGameExpand(gameId, extraParams)
        }

        if (dataResult.isSuccess && dataResult.data != null && dataResult.data?.available() == true) {
            val fromJson = GsonUtil.toJson(dataResult.data
            )
            Timber.d("getLaunchMWGameExpand 接口成功-更新缓存 $gameId ${dataResult.isSuccess} $fromJson")
            repository.cacheDao.saveCache(
                CacheEntity.ofHours(2,
                    Pair(
                        cacheKey, fromJson
                    )
                )
            )

            collector.emit(dataResult)
        } else {
            val code = dataResult.code
            // The log marks 1015 as engine incompatibility, so a cached copy must not mask it.
            if (code != null && code == 1015) {
                Timber.d("getLaunchMWGameExpand 特殊处理 1015 是引擎不兼容情况,就不使用缓存了")
                collector.emit(dataResult)
                return // 直接返回，不进行缓存处理
            }

            Timber.d("getLaunchMWGameExpand 接口失败-尝试缓存 $cacheKey ")
            // 获取缓存数据
            val cachedEntity = repository.cacheDao.findByKey(cacheKey) ?: CacheEntity.EMPTY
            if (cachedEntity.cacheValue.isNotEmpty() && !cachedEntity.isExpired()) {
                val gson = GsonUtil.gson
                val data = try {
                    // A parse failure yields null, which is still emitted inside a success result.
                    gson.fromJson(cachedEntity.cacheValue, MWLaunchGameExpand::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "GsonUtil gsonSafeParse")
                    null
                }
                collector.emit(DataResult.success(data))
            } else {
                // 没有缓存或缓存已过期
                if (dataResult.data != null && dataResult.data?.available() == false) {
                    // With no usable cache, an unavailable payload becomes a plain error carrying
                    // the response message, or an empty message when that is null.
                    collector.emit(DataResult.error(dataResult.message ?: ""))
                }else{
                    collector.emit(dataResult)
                }
            }
        }
    }

}
