/*
 * Groups the API service, disk cache and key-value store into one holder.
 */
package app.repository

import app.api.ApiService
import app.dao.DiskCache
import app.kv.MetaKVStore

class EditorServices(
    val metaApi: ApiService,
    val cache: DiskCache,
    val metaKV: MetaKVStore
)
