/*
 * Serves game info from the local database only, wrapping a stored entity as a success result
 * flagged as cache.
 */
package app.repository

import app.api.ApiService
import app.dao.MetaAppDao
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.MetaAppInfoEntity

public class MetaAppInfoRepo(public val metaApi: ApiService, public val metaAppInfoDao: MetaAppDao) {
    public suspend fun getGameInfoCache(packageName: String): DataResult<MetaAppInfoEntity>? {
        val queryByPackageName = metaAppInfoDao.queryByPackageName(packageName)
        // A missing row yields null rather than an error result.
        return if (queryByPackageName != null) {
            DataResult.success(queryByPackageName).apply { isCache = true }
        } else {
            null
        }
    }
}
