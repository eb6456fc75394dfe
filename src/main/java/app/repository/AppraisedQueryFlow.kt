/*
 * Checks whether the given game and package have been appraised, as a cold Flow: each collect
 * sends one fresh CheckAppraisedRequest and emits exactly one DataResult from the reply.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.appraise.CheckAppraisedRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppraisedQueryFlow(private val repository: GameAppraiseRepository, private val gameId: String, private val packageName: String) : Flow<DataResult<*>> {
    override suspend fun collect(collector: FlowCollector<DataResult<*>>) {
        collector.emit(DataSource2.getDataResult { 
            repository.metaApi.checkAppraised(CheckAppraisedRequest(gameId, packageName))
        })
    }
}
