/*
 * Requests a share card from the remote API using the caller's parameter map, then emits the
 * single DataResult it gets back to whoever collects the flow.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.realname.IdentifyParentHelp
import kotlinx.coroutines.flow.FlowCollector

class CreateShareCardFlow(private val repository: MetaRepositoryImpl,
                          private val parameters: Map<String, String>)  {

    suspend fun FlowCollector<DataResult<IdentifyParentHelp>>.invoke() {
            // The parameters map goes to createShareCard unchanged, so the caller must supply
            // every key the request needs.
            DataSource2.instance.getDataResult{
                repository.metaApi.createShareCard(parameters)
            }.let {
                emit(it)
            }
    }
}
