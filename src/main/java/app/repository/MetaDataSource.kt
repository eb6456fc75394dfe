/*
 * Bundles an API service with a key-value store as read-only properties.
 */
package app.repository

import app.api.ApiService
import app.kv.MetaKVStore

class MetaDataSource(val metaApi: ApiService, val metaKV: MetaKVStore)
