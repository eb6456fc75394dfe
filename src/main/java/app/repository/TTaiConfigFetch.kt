/*
 * Fetches the config for the given numeric type and emits the DataSource2 result to the collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class TTaiConfigFetch(
    private val repository: MetaRepositoryImpl,
    private val type: Int
) {

    suspend fun fetch(collector: FlowCollector<Any?>) {
        collector.emit(DataSource2.instance.getDataResult {
            repository.metaApi.getTTaiConfig(type)
        })
    }
}
