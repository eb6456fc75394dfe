/*
 * Returns the UGC creator center ApiResult directly, without DataSource2 wrapping or flow
 * emission.
 */
package app.repository

import com.meta.box.data.base.ApiResult

class UgcCreatorCenterFetcher(private val repository: EditorRepository) {
    suspend fun fetch(): ApiResult<*> {
        return repository.metaApi.getUgcCreatorCenter()
    }
}
