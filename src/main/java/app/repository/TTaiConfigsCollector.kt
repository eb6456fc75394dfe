/*
 * Fetches the configs for the given key through DataSource2 and emits the resulting DataResult to
 * the collector exactly as returned.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class TTaiConfigsCollector(
    private val repository: MetaRepositoryImpl, private val key: String
) {
    suspend fun collect(collector: FlowCollector<DataResult<*>>) {
        val dataResult = DataSource2.instance.getDataResult {
            repository.metaApi.getTTaiConfigs(key)
        }
        collector.emit(dataResult)
    }
}
