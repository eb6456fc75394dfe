/*
 * Loads the editor game config from the API and stores it in the cache when it arrives. On a
 * failed call it falls back to the last stored copy, marked as cached, and it emits exactly one
 * result.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.editor.UgcGameConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun EditorServices.getUgcGameConfig(): Flow<DataResult<UgcGameConfig>> = flow {
    var dataResult = DataSource2.getDataResult { metaApi.getUgcGameConfig() }
    // A success with null data counts as a failure here, so it never reaches the cache.
    if (dataResult.isSuccess && dataResult.data != null) {
        cache.putAsync("cache_key_editor_config_game", dataResult.data)
    } else {
        val cacheData: UgcGameConfig? = getCacheUgcGameConfig()
        // If the cache is empty too, the original failed result is emitted unchanged.
        if (cacheData != null) {
            dataResult = DataResult.success(cacheData)
            dataResult.isCache = true
        }
    }
    emit(dataResult)
}

/** The config getUgcGameConfig last stored, or null when none is stored. */
suspend fun EditorServices.getCacheUgcGameConfig(): UgcGameConfig? =
    cache.getAsync("cache_key_editor_config_game", UgcGameConfig::class.java)
