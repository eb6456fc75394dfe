/*
 * Wraps a request that cancels a like on one photo in a flow that emits one result.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

internal fun cancelLikeToPhoto(repository: MetaApiHolder, photoId: String) = flow {
    emit(DataSource2.getDataResult {
        repository.metaApi.cancelLikeToPhoto(mapOf("photoId" to photoId))
    })
}
