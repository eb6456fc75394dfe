/*
 * Requests the rank tags and emits the result, wrapped by the data source, once as a flow.
 */
package app.repository

import com.meta.box.data.base.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun MetaApiHolder.getRankTags(): Flow<Any> = flow {
    emit(
        DataSource.getDataResult {
            metaApi.getRankTags()
        }
    )
}
