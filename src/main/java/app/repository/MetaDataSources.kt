/*
 * Holds an API service and a key-value store together as public properties.
 */
package app.repository

import app.api.ApiService
import app.kv.MetaKVStore

class MetaDataSources constructor(
    val metaApi: ApiService, val metaKV: MetaKVStore
)
