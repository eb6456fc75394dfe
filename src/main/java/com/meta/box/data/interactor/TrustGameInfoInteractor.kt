package com.meta.box.data.interactor

import app.data.api.MetaApiService
import app.kv.MetaKVStore
import com.meta.box.data.model.game.MetaAppInfoEntity
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap

/**
 * Game info that the server vouches for, fetched by game id and kept in memory for the process.
 * One lock per game id, so concurrent asks for the same game make one request.
 */
class TrustGameInfoInteractor(
    val api: MetaApiService,
    val metaKV: MetaKVStore,
) {

    private val cache = ConcurrentHashMap<Long, MetaAppInfoEntity>()
    private val locks = ConcurrentHashMap<Long, Mutex>()

    /**
     * The cached info unless forceRefresh; otherwise asks the server. A failed request gives null
     * and leaves the cache as it was.
     */
    suspend fun queryGameInfo(gameId: Long, forceRefresh: Boolean): MetaAppInfoEntity? {
        val lock = locks.getOrPut(gameId) { Mutex() }
        return lock.withLock {
            if (!forceRefresh) {
                cache[gameId]?.let { return@withLock it }
            }
            val info = runCatching { api.fetchGameInfoById(gameId).data }.getOrNull()
            if (info != null) {
                cache[gameId] = info
            }
            info
        }
    }

    suspend fun getGameInfo(gameId: Long): MetaAppInfoEntity? = queryGameInfo(gameId, false)

    /** As [queryGameInfo], for callers that cannot go on without it: throws when there is none. */
    suspend fun fetchGameEntity(gameId: Long, forceRefresh: Boolean): MetaAppInfoEntity =
        queryGameInfo(gameId, forceRefresh) ?: throw IllegalStateException("no game info for $gameId")
}
