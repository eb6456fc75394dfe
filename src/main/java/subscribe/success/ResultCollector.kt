/*
 * Accepts every DataResult emitted to it and discards it, so a flow can be collected purely for
 * its side effects.
 */
package subscribe.success

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

object ResultCollector : FlowCollector<DataResult<Any?>> {
    override suspend fun emit(value: DataResult<Any?>) {
        // do nothing
    }

}
