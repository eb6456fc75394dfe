/*
 * Posts a CPS bean to getTtCps with a JSON content type and emits the wrapped result once.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.community.CpsPostCommonBean
import kotlinx.coroutines.flow.FlowCollector

class TtCpsFlow(
    private val metaRepository: MetaRepositoryImpl,
    private val bean: CpsPostCommonBean
) : suspend (FlowCollector<DataResult<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<DataResult<*>>) {
        // This uses getDataResult, not the getApiDataResult called by the other flows.
        collector.emit(DataSource2.getDataResult {
            metaRepository.metaApi.getTtCps("application/json", bean)
        })
    }
}
