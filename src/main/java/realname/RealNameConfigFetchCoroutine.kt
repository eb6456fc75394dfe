/*
 * Loads the real-name config as a flow from the view model's repository and posts each successful,
 * non-null result to realNameConfigLiveData.
 */
package realname

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.realname.RealNameConfig
import kotlinx.coroutines.flow.FlowCollector

internal class RealNameConfigFetchCoroutine(
    private val viewModel: RealNameViewModel,
) {
    suspend fun fetch() {
        val flow = viewModel.repository.getRealNameConfig(null)
        // collect suspends until the flow completes, handing every emission to the collector.
        flow.collect(RealNameConfigCollector(viewModel))
    }

    private class RealNameConfigCollector(
        private val viewModel: RealNameViewModel,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            @Suppress("UNCHECKED_CAST")
            val result = value as DataResult<RealNameConfig>
            val data = result.data
            // Failed or empty results are dropped, leaving the LiveData unchanged; postValue
            // allows posting off the main thread.
            if (result.isSuccess && data != null) {
                viewModel.realNameConfigLiveData.postValue(data)
            }
        }
    }
}
