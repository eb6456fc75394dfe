/*
 * Queries the bitter-sweet list config with the given params and emits the wrapped result to the
 * collector unchanged, with no start state or event mapping.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class BitterSweetConfigCollector(
    private val repository: UserRepository,
    private val params: Map<String, String>
) {

    suspend fun query(flowCollect: FlowCollector<Any?>) {
        val result = DataSource2.getDataResult {
            repository.metaApi.queryBitterSweetListConfig(params)
        }
        flowCollect.emit(result)
    }
}
