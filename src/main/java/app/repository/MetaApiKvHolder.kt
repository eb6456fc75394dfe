/*
 * Pairs an ApiService with a key-value store for code needing both.
 */
package app.repository

import app.api.ApiService
import app.kv.MetaKVStore

class MetaApiKvHolder(
    val metaApi: ApiService,
    val metaKV: MetaKVStore,
)
