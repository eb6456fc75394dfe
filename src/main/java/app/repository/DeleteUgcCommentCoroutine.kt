/*
 * Wraps deleting one game comment in a single-result flow.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

/**
 * Nothing is sent until the flow is collected, and each collection sends the request again.
 */
internal fun deleteUgcComment(repository: MetaApiHolder6, commentId: String, gameId: String) = flow {
    emit(
        DataSource2.getDataResult {
            repository.metaApi.deleteUgcComment(
                mapOf("commentId" to commentId, "gameId" to gameId)
            )
        }
    )
}
