/*
 * Fetches the user's dress-up data through DataSource2.dataResultFlow and emits the outcome to the
 * receiving collector; it takes no parameters.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class DressUpContinuation(
    private val repository: UserPrivilegeRepository
) {
    suspend operator fun FlowCollector<DataResult<Any?>>.invoke() {
        emit(
            DataSource2.dataResultFlow<Any> {
                repository.metaApi.getUserDressUp()
            })
    }
}
