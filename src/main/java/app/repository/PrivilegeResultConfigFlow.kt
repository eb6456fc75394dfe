/*
 * Fetches the privilege result config in a cold flow that emits one wrapped result per collection.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

class PrivilegeResultConfigFlow(private val repository: UserPrivilegeRepository) {
    fun asFlow() = flow {
        val result = DataSource2.getDataResult { repository.metaApi.getPrivilegeResultConfig() }
        emit(result)
    }
}
