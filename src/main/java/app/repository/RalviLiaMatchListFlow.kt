/*
 * Cold flow for one page of the list from getMyMatchList, chosen by offset and count. Every
 * collect runs the request again and emits the single getDataResult value.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RalviLiaMatchListFlow(
    private val repo: MetaApiHolder,
    private val offset: Int,
    private val count: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val result = DataSource2.instance.getDataResult {
            repo.metaApi.getMyMatchList(offset, count)
        }
        collector.emit(result)
    }
}
