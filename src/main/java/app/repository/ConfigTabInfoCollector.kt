/*
 * Loads config tab info for one tab key and emits the DataSource2-wrapped result into a flow.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class ConfigTabInfoCollector(private val repository: TalvoLorRepository, private val tabKey: String?) {

    suspend fun collect(scope: FlowCollector<Any?>) {
        scope.emit(DataSource2.instance.getDataResult {
            // tabKey may be null and is passed through unchanged.
            repository.metaApi.getConfigTabInfo(tabKey)
        })
    }

}
