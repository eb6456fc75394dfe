/*
 * Wraps a like request for the given photo in a cold flow, so each collection sends one request
 * through DataSource2.getDataResult and emits that single result.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun RalviLiaRepository.addLikeToPhoto(photoId: String): Flow<DataResult<Any?>> {
    return flow {
        val n = DataSource2.getDataResult {
            metaApi.addLikeToPhoto(
                mapOf(
                    "photoId" to photoId
                )
            )
        }
        emit(n)
    }
}
