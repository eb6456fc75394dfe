/*
 * Resolves game data for MGS games: a package name maps to a game id through the MGS config map in
 * the key-value store, and a game id maps to a MetaAppInfoEntity. The local database is checked
 * first; on a miss, MgsGameInfoLoader is run through DataSource2 and its result is turned into a
 * small entity.
 */
package app.repository

import app.api.ApiService
import app.dao.MetaAppDao
import app.dao.MyGameDao
import app.kv.MetaKVStore
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.editor.TSTypeInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import okhttp3.internal.toLongOrDefault

class MgsRepository(
    val api: ApiService,
    val metaKV: MetaKVStore,
    val metaAppInfoDao: MetaAppDao,
    val myGameDao: MyGameDao
    ) {

    fun findGameIdByPackage(packageName: String): String? {
        val gameInfo = metaKV.mgsKV.getMgsGameConfigMap()
            ?.get(packageName)
        return gameInfo?.gameId
    }

    /**
     * 先查本地库，没有时从服务端拉取
     */
    suspend fun getMgsGameInfoByGameId(gameId: String): MetaAppInfoEntity? {
        // A non-numeric id such as "abc" becomes 0, so both the local query and the remote fetch
        // use id 0.
        val gameIdLong = gameId.toLongOrDefault(0L)
        val infoEntity =
            metaAppInfoDao.queryById(gameIdLong)
        if(infoEntity==null) {
            // The fetched entity is returned without being written to metaAppInfoDao, so later
            // misses reach the server again.
            return fetchMetaAppInfo(gameId.toLongOrDefault(0L))
        }
        return infoEntity
    }


    /**
     * 从服务端拉取游戏信息并转成MetaAppInfoEntity
     */
    suspend fun fetchMetaAppInfo(gameId: Long): MetaAppInfoEntity? {
        val result = DataSource2
            .getDataResult { MgsGameInfoLoader(
                this@MgsRepository,
                gameId
            ).load() }

        // A failed result or missing data gives null.
        if (result.isSuccess && result.data != null) {
            val gameInfo = result.data as TSTypeInfo
            // A null package name becomes an empty string, and gameFlag is 1 only when isMgsGame
            // is true.
            return MetaAppInfoEntity(
                id = gameId,
                packageName = gameInfo.packageName ?: "",
                displayName = gameInfo.displayName,
                gameFlag = if (gameInfo.isMgsGame) 1L else 0L
            )
        }
        return null
    }
}
