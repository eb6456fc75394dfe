package editor.photogroup

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * A stateless [FlowCollector] for the like request. It only reads the
 * success flag of each emitted [DataResult] without using it.
 */
object ChangeLikeStartCollector : FlowCollector<DataResult<*>> {
    override suspend fun emit(value: DataResult<*>) {
        // The success flag is read but leads to no action, so collecting only drives the flow to
        // completion.
        value.isSuccess()
    }
}
