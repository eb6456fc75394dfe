package app.repository

import app.api.ApiService
import app.kv.MetaKVStore

/**
 * MetaRepositoryImpl's part for the editor (UGC creation, publishing, cloud saves) calls.
 */
class EditorRepository(val metaApi: ApiService, val metaKV: MetaKVStore)
