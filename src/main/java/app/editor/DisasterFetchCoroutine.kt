/*
 * Collects the repository's disaster flow and stores each result that carries data in the view
 * model's disasterData, so disasterLiveData observers see the latest one.
 */
package app.editor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.DisasterInfo
import kotlinx.coroutines.flow.FlowCollector

class DisasterFetchCoroutine(
    val viewModel: MainViewModel,
) {
    suspend fun invokeSuspend() {
        viewModel.metaRepository.fetchDisaster().collect(DisasterCollector(viewModel))
    }

    private class DisasterCollector(
        val viewModel: MainViewModel,
    ) : FlowCollector<DataResult<DisasterInfo>> {
        override suspend fun emit(value: DataResult<DisasterInfo>) {
            // Results with null data are dropped, so the last stored value stays.
            val d = value.data ?: return
            viewModel.disasterData.value = d
        }

    }
}
