/*
 * Collects the real-name config flow for one source and passes each emission's data to the
 * callback on the main dispatcher. fetch suspends until the repository flow completes, so the
 * callback can run more than once.
 */
package realname

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.realname.RealNameConfig
import com.meta.box.ui.realname.RealNameViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class RealNameConfigFetch(
    private val viewModel: RealNameViewModel,
    private val source: String,
    private val callback: (RealNameConfig?) -> Unit,
) {

    suspend fun fetch() {
        viewModel.metaRepository.getRealNameConfig(source)
            .collect(RealNameConfigCollector(callback))
    }

    class RealNameConfigCollector(
        private val callback: (RealNameConfig?) -> Unit,
    ) : FlowCollector<DataResult<RealNameConfig>> {

        override suspend fun emit(value: DataResult<RealNameConfig>) {
            // emit waits for this block to finish, so the flow does not go on while the callback
            // is still running.
            withContext(Dispatchers.Main) {
                // No status check is made. The callback gets the data whatever the result holds.
                callback.invoke(value.data)
            }
        }
    }
}
