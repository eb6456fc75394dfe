/*
 * Loads the forbid status through the view model's repository and writes each emitted result into
 * view model state. isRefreshing blocks overlapping fetches: it is set before collection and
 * cleared only by the collector after an emission.
 */
package app.prirenix.main

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.community.ForbidStatusBean
import kotlinx.coroutines.flow.FlowCollector

class ForbidStatusFetcher(
    private val viewModel: PrireNixMainViewModel
) {
    suspend fun fetch() {
        if (viewModel.isRefreshing) return
        viewModel.isRefreshing = true
        viewModel.communityRepository.getForbidStatus().collect(
            ForbidStatusEmitter(viewModel)
        )
    }

    class ForbidStatusEmitter(
        private val viewModel: PrireNixMainViewModel
    ) : FlowCollector<DataResult<*>> {

        override suspend fun emit(value: DataResult<*>) {
            viewModel.isFirstLoad = true
            // Null data is still published, paired with true.
            viewModel.forbidStatus.value = Pair(true, value.data as ForbidStatusBean?)
            viewModel.isRefreshing = false
        }
    }
}
