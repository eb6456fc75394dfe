/*
 * Requests version info for the given version together with the current MetaVerseLoader id, and
 * returns the ApiResult directly without DataSource2 wrapping.
 */
package app.repository

import com.meta.box.data.base.ApiResult

import app.lifecycle5.MetaVerseLoader

class MwVersionFetch(
    private val repository: MWRepository,
    private val version: String
) {
    suspend fun fetch(): ApiResult<*> {
        val metaVerseId = MetaVerseLoader.getId()
        return repository.metaApi.getMwVersion(version, metaVerseId)
    }
}
