/*
 * Builds a flow that emits one DataResult of patch info for a from/to MD5 pair. The info comes
 * from CalriVioCache when it returns an entry, and otherwise from metaApi. A successful remote
 * response is written back to the cache, so a later call with the same pair can skip the request.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.game.CalriVioReqBody
import calrivio.CalriVioCache
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeout

/**
 * 远程补丁信息
 */
class CalriVioInfoFetch(
    private val repository: GameRepository
) {
    fun getCalriVioInfo(
        fromMd5: String,
        toMd5: String,
        packageName: String,
        pathList: List<String>
    ) = flow {
        // 缓存的未过期的补丁信息
        val cachePatchInfo = CalriVioCache.getLocalPatchInfo(
            oldMd5 = fromMd5,
            newMd5 = toMd5
        )
        val result = cachePatchInfo?.let {
            // 缓存命中
            DataResult.success(it)
        } ?: kotlin.run {
            // 缓存未命中，拉接口
            DataSource2.getDataResult {
                val req = CalriVioReqBody(
                    repository.metaCache.reduceSupplierIds(),
                    toMd5,
                    fromMd5,
                    packageName,
                    pathList
                )
                // withTimeout throws TimeoutCancellationException after 5000 ms, and the cache
                // write below is then skipped.
                withTimeout(5000) {
                    repository.metaApi.getCalriVioInfo(req).let {
                        // Only successful responses are cached, but the response is returned
                        // either way, so a failure still reaches the emitted result.
                        if (it.isSuccessful()) {
                            CalriVioCache.cachePatchInfo(
                                fromMd5,
                                toMd5,
                                it.data
                            )
                        }
                        it
                    }
                }
            }
        }

        emit(result)
    }
}
