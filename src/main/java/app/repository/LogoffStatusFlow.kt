/*
 * Fetches logoff status in a cold flow that emits one wrapped result per collection.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

class LogoffStatusFlow(private val repository: UserRepository) {

    fun asFlow() = flow {
        val result = DataSource2.getDataResult { repository.metaApi.getLogoffStatus() }
        emit(result)
    }

}
