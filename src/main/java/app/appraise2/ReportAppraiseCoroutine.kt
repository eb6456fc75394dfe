/*
 * Sends a report for one appraise and forwards every result the repository flow emits to the view
 * model's actionResultFlow through postValue.
 */
package app.appraise2

import app.util2.GameAppraiseReport
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class ReportAppraiseCoroutine(
    private val viewModel: AppraiseDetailViewModel,
    private val appraiseId: String,
    private val request: GameAppraiseReport,
) {

    suspend fun run() {
        viewModel.repository.reportAppraise(appraiseId, request)
            .collect(ReportAppraiseCollector(viewModel))
    }

    class ReportAppraiseCollector(private val viewModel: AppraiseDetailViewModel) :
        FlowCollector<DataResult<Boolean>> {
        override suspend fun emit(value: DataResult<Boolean>) {
            viewModel.actionResultFlow.postValue(value)
        }
    }
}
