package app.repository

import app.api.ApiService
import app.dao.CacheDao

/**
 * MetaRepositoryImpl's part for launching TS (MetaVerse) games: the launch calls, with their last
 * good answers kept in the cache table.
 */
class TSRepository(val metaApi: ApiService, val cacheDao: CacheDao) {
    val metaCacheDao: CacheDao get() = cacheDao
}
