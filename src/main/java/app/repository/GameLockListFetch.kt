/*
 * Requests the game lock list with caller-supplied integer parameters and emits the wrapped
 * DataResult to the collector on each fetch call.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class GameLockListFetch(
    private val repository: MetaRepositoryImpl,
    private val params: HashMap<String, Int>
) {

    suspend fun fetch(it: FlowCollector<DataResult<*>?>) {
        val result = DataSource2.getDataResult {
            repository.metaApi.getGameLockList(params)
        }
        it.emit(result)
    }
}
