/*
 * Holds the API service and cache DAO together as one data source.
 */
package app.repository

import app.api.ApiService
import app.dao.CacheDao

class MetaDataSource2(
    val metaApi: ApiService,
    val metaCacheDao: CacheDao
)
