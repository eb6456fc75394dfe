/*
 * Runs one appraise query through DataSource2 and emits the wrapped result into the given flow
 * collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.appraise.GameAppraiseRequest
import kotlinx.coroutines.flow.FlowCollector

class AppraisesQueryCollector(private val repository: GameAppraiseRepository, private val appraiseRequest: GameAppraiseRequest) {

    suspend fun collect(scope: FlowCollector<Any?>) {
        // Emits a single value per call, built from the request given to the constructor.
        scope.emit(DataSource2.instance.getDataResult {
            repository.metaApi.queryAppraises(appraiseRequest)
        })
    }

}
