/*
 * Wraps the delete request for one save id in a flow that emits a single DataResult of the call.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun EditorRepository.deleteZenvaDex(saveId: Long): Flow<DataResult<Boolean>> = flow {
    emit(DataSource2.getDataResult { metaApi.deleteZenvaDex(saveId) })
}
