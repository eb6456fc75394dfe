/*
 * Returns a game token for one game and the current account, serving the cached token while its
 * stored expiry time lies in the future and otherwise requesting a new one. Each cache entry pairs
 * an absolute expiry timestamp with the whole DataResult, keyed by game id and account uuid.
 */
package com.meta.box.data.repository

import repository.GameRepository
import com.google.gson.reflect.TypeToken
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

suspend fun FlowCollector<DataResult<String>>.requestGameTokenFlow(
    gameId: String,
    repository: GameRepository,
    cacheToken: Boolean
) {
    val cacheKey = "cache_key_game_token_${gameId}_${repository.metaKV.accountStore.uuid}"
    val type = object : TypeToken<Pair<Long, DataResult<String>>>() {}.type
    val oriCache = repository.cache.getAsync<Pair<Long, DataResult<String>?>>(cacheKey, type)
    val expiredTime = oriCache?.first ?: 0L
    Logger2.debug(
        "获取缓存信息key=%s, cache=%s, expired: %d",
        cacheKey,
        oriCache,
        PandoraToggle.gameTokenExpiredTime
    )
    // The toggle value is in minutes, so 30 becomes 1,800,000 ms; when cacheToken is false the
    // duration is 0, which turns off cache reads.
    val expiredDuration =
        if (cacheToken) PandoraToggle.gameTokenExpiredTime * 60 * 1000 else 0
    val currentTime = System.currentTimeMillis()
    val oriCacheToken = oriCache?.second
    if (expiredDuration > 0 && currentTime < expiredTime &&
        oriCacheToken != null && !oriCacheToken.data.isNullOrEmpty()
    ) {
        Logger2.debug("读取game token的缓存")
        emit(oriCacheToken)
    } else {
        Logger2.debug("未读取到game token的缓存，执行http请求")
        val metaToken = DataSource2.instance.getDataResult { repository.metaApi.getGameToken(mapOf(Pair("gameId", gameId))) }
        // Failed results are still cached, but their expiry equals the current time, so the next
        // call requests again.
        val newExpiredTime = System.currentTimeMillis() + (if (metaToken.isSuccess) expiredDuration else 0)
        repository.cache.putAsync(cacheKey, Pair(newExpiredTime, metaToken))
        emit(metaToken)
    }
}
