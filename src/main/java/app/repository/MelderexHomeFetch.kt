/*
 * Fetches Melderex home data and emits the wrapped DataResult to a collector that is typed for
 * non-null results.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class MelderexHomeFetch(private val repository: GameRepository) {
    suspend fun fetch(it: FlowCollector<DataResult<*>>) {
        val result = DataSource2.getDataResult {
            // The arguments are fixed, so every call sends the same request.
            repository.metaApi.getMelderexHome(1, 100)
        }
        it.emit(result)
    }
}
