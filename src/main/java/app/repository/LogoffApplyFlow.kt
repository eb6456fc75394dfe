/*
 * Sends a logoff application as a cold flow: each collection calls applyLogoff once through
 * DataSource2.getDataResult and emits the wrapped result.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun UserRepository.applyLogoff(): Flow<DataResult<Any?>> {
    return flow {
        val n = DataSource2.getDataResult {
            metaApi.applyLogoff()
        }
        emit(n)
    }
}
