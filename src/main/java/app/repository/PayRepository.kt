package app.repository

import app.api.ApiService
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.MetaAppInfoEntity

/**
 * MetaRepositoryImpl's part for the pay, order and coupon calls. A game is looked up by package
 * name in the local game table.
 */
class PayRepository(val metaApi: ApiService, private val metaAppInfoRepo: MetaAppInfoRepo) {

    suspend fun getGameInfoCache(packageName: String): DataResult<MetaAppInfoEntity>? =
        metaAppInfoRepo.getGameInfoCache(packageName)

    suspend fun getGameInfo(packageName: String): DataResult<MetaAppInfoEntity>? = getGameInfoCache(packageName)

    suspend fun getMetaAppInfo(packageName: String): DataResult<MetaAppInfoEntity>? = getGameInfoCache(packageName)
}
