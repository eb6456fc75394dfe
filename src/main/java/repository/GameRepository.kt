/*
 * Loads game details from the backend, stores them in the local database and reads them back by id
 * or package name, marking the local copies as cached. It also builds the played-games list by
 * merging local entries with a network list. When a network entry matches a local game, its
 * non-empty fields are written back to that game's stored row. Every write to the database runs
 * inside a Room transaction. The remaining members pass editor, publish and space-management
 * requests to helpers, handing them this repository's API, cache and key-value store.
 */
package repository

import androidx.room.withTransaction
import app.api.ApiService
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.MyPlayedGame
import com.meta.box.data.model.game.MetaAppInfoEntity
import app.dao.DiskCache
import app.dao.MetaAppDao
import app.dao.MyGameDao
import app.dao.RecentUgcGameDao
import app.kv.MetaKVStore
import org.koin.core.context.GlobalContext
import pcdn.PcdnInteractor
import app.repository.localAndHistoryPlayedNetListFetch
import app.repository.collectPublishPost
import app.repository.getUgcGameConfig
import app.repository.updateMetaAppInfoCoroutine
import timber.log.Timber

class GameRepository(
    val metaApi: ApiService,
    val metaAppInfoDao: MetaAppDao,
    val metaMyGameDao: MyGameDao,
    val metaRecentUgcGameDao: RecentUgcGameDao,
    val db: AppDatabase,
    val metaKV: MetaKVStore,
    val cache: DiskCache
) {

    /**
     * Resolved from the Koin global context on first access, so Koin must be started before this
     * is first read; later reads reuse the same instance.
     */
    val v3Interactor by lazy {
        GlobalContext.get().get<GameDownloaderInteractor>()
    }
    private val metaCacheHolder by lazy {
        GlobalContext.get().get<PcdnInteractor>()
    }
    /**
     * Delegates to the lazy holder, so every read returns the one instance resolved on first use.
     */
    val metaCache: PcdnInteractor get() = metaCacheHolder

    /**
     * Returns success even when the body is null; the backend result is stored only when its id is
     * positive, and any thrown error becomes an error result with an empty message and null data.
     */
    suspend fun getGameById(gameId: Long): DataResult<MetaAppInfoEntity> {
        return try {
            // The supplier ids from the PCDN interactor are sent with the id on every detail
            // request.
            val response = metaApi.getGameDetail(gameId, metaCache.reduceSupplierIds())
            if (response.isSuccessful) {
                val gameInfo = DataResult.success(response.body())
                gameInfo.data?.let { gameInfoData ->
                    if (gameInfoData.id > 0) {
                        db.withTransaction { updateMetaAppInfoCoroutine(gameInfoData) }
                        metaKV.miscKv.recordLastRequestCdnDetailTimestamp(gameInfoData.id)
                        Timber.d(
                            "getGameById gameId:%s gameName:%s pcdnFlag:%s pcdnFlag:%s",
                            gameId,
                            gameInfoData.appName,
                            metaCache.reduceSupplierIds(),
                            gameInfoData.PCDNFlag
                        )
                    }
                }
                gameInfo
            } else {
                DataResult.error(response.message(), null)
            }
        } catch (e: Throwable) {
            DataResult.error("", null)
        }
    }

    suspend fun getGameInfoCache(gameId: Long): DataResult<MetaAppInfoEntity>? {
        // A missing row yields null rather than an error result, so callers can tell "not cached"
        // apart from a failed load.
        val id = metaAppInfoDao.queryById(gameId) ?: return null
        return DataResult.success(id).apply { isCache = true }
    }

    suspend fun getGameInfoCache(packageName: String): DataResult<MetaAppInfoEntity>? {
        val byPackageName = metaAppInfoDao.queryByPackageName(packageName) ?: return null
        return DataResult.success(byPackageName).apply { isCache = true }
    }

    /**
     * The result is always a success, even when the network fetch fails: then the network data is
     * null, the merge returns the local list, and with neither list the result is an empty list.
     */
    suspend fun fetchPlayedGames(
        limit: Int,
        local: List<MyGameInfoEntity>?
    ): DataResult<ArrayList<MyPlayedGame>?>? {
        val details = DataSource2.instance
            .getDataResult { localAndHistoryPlayedNetListFetch(limit) }
        val data = details.data
        val details2 = mergePlayedDatas(
            list1 = local,
            list2 = data?.dataList
        )
        val playedGames = ArrayList<MyPlayedGame>()
        details2?.forEach { entity ->
            playedGames.add(
                MyPlayedGame(
                    gameId = entity.gameId,
                    name = entity.name,
                    iconUrl = entity.iconUrl,
                    packageName = (entity.packageName),
                    cdnUrl = entity.cdnUrl,
                    loadPercent = entity.loadPercent,
                    duration = entity.duration,
                )
            )
        }
        return DataResult.success(playedGames)
    }

    /**
     * Local items come first, with repeated local gameIds dropped after the first one. A network
     * item whose gameId is already present updates that entry; otherwise the item is appended.
     * Example: local [A(1), B(2)] and network [B'(2), C(3)] give [A, B with B's fields updated
     * from B', C].
     */
    suspend fun mergePlayedDatas(
        list1: List<MyGameInfoEntity>?,
        list2: List<MyGameInfoEntity>?
    ): List<MyGameInfoEntity>? {

        // When one side is empty, the other is returned unchanged, so its duplicates are kept.
        if (list1.isNullOrEmpty()) return list2
        else if (list2.isNullOrEmpty()) return list1

        var indexMap = hashMapOf<Long, Int>()
        var mergedList = mutableListOf<MyGameInfoEntity>()

        for (item in list1) {
            val localId = item.gameId
            if (!indexMap.containsKey(localId)) {
                mergedList.add(item)
                indexMap[(localId)] = mergedList.lastIndex
            }
        }

        for (item in list2) {
            val internetId = item.gameId
            // A gameId repeated in the network list also lands here the second time, and the later
            // item updates the entry appended for the earlier one.
            val existingIndex = indexMap[(internetId)]
            if (existingIndex != null) {
                val index = existingIndex
                checkUpdateMyGame(
                    myGameInfo = mergedList.get((index)),
                    cdnUrl = item.cdnUrl,
                    name = item.name,
                    iconUrl = item.iconUrl,
                    duration = item.duration
                )
            } else {
                mergedList.add(item)
                indexMap[(internetId)] = mergedList.lastIndex
            }
        }
        return mergedList

    }

    /**
     * Mutates the given entity in place, so the merged list shows the new values even when no row
     * is written. A null duration or a null or empty string never overwrites a field, so the
     * network can only replace values, not clear them.
     */
    suspend fun checkUpdateMyGame(
        myGameInfo: MyGameInfoEntity,
        cdnUrl: String?, name: String?, iconUrl: String?,
        duration: Long?
    ) {
        var needsUpdate = false
        val currentDuration = duration
        if (currentDuration != null) {
            val longValue = currentDuration
            if (myGameInfo.duration != longValue) {
                myGameInfo.duration = longValue
                needsUpdate = true
            }
        }

        if (!(cdnUrl == null || cdnUrl.isEmpty()) && cdnUrl != myGameInfo.cdnUrl
        ) {
            myGameInfo.cdnUrl = cdnUrl
            needsUpdate = true
        }

        if (!(name == null || name.isEmpty()) && name != myGameInfo.name) {
            myGameInfo.name = name
            needsUpdate = true
        }

        if (!iconUrl.isNullOrEmpty() && iconUrl != myGameInfo.iconUrl) {
            myGameInfo.iconUrl = iconUrl
            needsUpdate = true
        }

        // 确保需要更新时才执行数据库操作
        if (needsUpdate) {
            db.withTransaction {
                val gameId = myGameInfo.gameId
                // Only an existing row is updated, so network-only games appended by the merge are
                // never inserted here.
                if (metaMyGameDao.countByGameId(gameId) > 0) {
                    this.metaMyGameDao.update(myGameInfo.copy())
                }
            }
        }
    }

    // ---- the calls the editor, publish and space-management interactors make on this repository

    /** The game as the local table holds it; null when it is not there. */
    suspend fun fetchAppInfo(gameId: Long): DataResult<MetaAppInfoEntity>? = getGameInfoCache(gameId)

    /** The game from the backend, by its id as text. */
    suspend fun fetchAppInfoByString(gameId: String): DataResult<MetaAppInfoEntity> = getGameById(gameId.toLongOrNull() ?: 0L)

    /** The game by its package name, from the local table. */
    suspend fun getMetaAppInfo(packageName: String): DataResult<MetaAppInfoEntity>? = getGameInfoCache(packageName)

    /**
     * Builds a fresh EditorServices on every call.
     */
    fun getUgcGameConfig() = app.repository.EditorServices(metaApi, cache, metaKV).getUgcGameConfig()

    /**
     * The flow is cold: nothing is published until it is collected, and each collection publishes
     * again.
     */
    fun publishPost(post: com.meta.box.data.model.community.PublishPostBean): kotlinx.coroutines.flow.Flow<DataResult<com.meta.box.data.model.community.ArticleDetailBean>> =
        kotlinx.coroutines.flow.flow { collectPublishPost(app.repository.CommunityRepository(metaApi), post) }

    /** Reports the device's space and gets back the games the backend suggests deleting. */
    suspend fun requestSpaceManagement(body: com.meta.box.data.model.SpaceManagementBody): DataResult<com.meta.box.data.model.SpaceManagementResult> =
        DataSource2.getDataResult { app.repository.SpaceManagementRecommendRequest(this, body)() }
}
