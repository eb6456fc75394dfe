/*
 * Loads the hot search list through DataSource2.dataResultFlow and emits the outcome to the
 * receiving collector, with no parameters.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class HotSearchContinuation(
    private val repository: SearchRepository
) {
    suspend operator fun FlowCollector<DataResult<Any?>>.invoke() {
        emit(DataSource2.dataResultFlow<Any> {
            repository.metaApi.getHotSearch()
        })
    }
}
