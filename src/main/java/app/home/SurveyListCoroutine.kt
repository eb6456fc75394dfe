/*
 * Collects the operation config flow requested with argument 2 and stores each successful,
 * non-null config list in the view model's survey header flow.
 */
package app.home

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.RalroVikConfig
import kotlinx.coroutines.flow.FlowCollector

class SurveyListCoroutine(private val viewModel: HomeViewModel) {
    suspend fun invokeSuspend() {
        var flow = viewModel.metaRepository.getUniOperationConfig(2)
        var collector = SurveyListCollector<DataResult<List<RalroVikConfig>>>(viewModel)
        flow.collect(collector)
    }

    class SurveyListCollector<T>(private val viewModel: HomeViewModel) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast restores the element type that the generic collector cannot check.
            value as DataResult<List<RalroVikConfig>>
            // Failed results and null data leave the previous value unchanged, while an empty list
            // is stored as it is.
            if (value.isSuccess && value.data != null) {
                viewModel.surveyHeaderFlow.value = value.data
                return
            } else {
                return
            }
        }
    }
}
