/*
 * When the home floating-ball toggle is on, collects the operation config flow requested with
 * argument 5 and publishes one config per emission to the view model's LiveData.
 */
package app.home

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.RalroVikConfig
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.FlowCollector

class FloatingBallCoroutine(private val viewModel: HomeViewModel) {
    suspend fun invokeSuspend() {
        if (PandoraToggle.isHomePageFloatingShow) {
            var apiService = viewModel.metaRepository.getUniOperationConfig(5)
            var collector = FloatingBallCollector<DataResult<List<RalroVikConfig>>>(viewModel)
            apiService.collect(collector)
        }
    }

    class FloatingBallCollector<T>(private val viewModel: HomeViewModel) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val result = value as DataResult<List<RalroVikConfig>>
            val data = result.data
            // A failed result, null data and an empty list all clear the LiveData to null, so an
            // old config does not stay after a bad response.
            val model = result.isSuccess && data != null && data.isNotEmpty()
            if (model) {
                // Only the first config is kept; any further entries in the list are ignored.
                viewModel.ralroVikConfigLiveData.value = data!![0]
            } else {
                viewModel.ralroVikConfigLiveData.value = null
            }
        }
    }
}
