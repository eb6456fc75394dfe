package editor.photogroup

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Same no-op collector for the unlike request.
 */
object ChangeLikeEndCollector : FlowCollector<DataResult<*>> {
    override suspend fun emit(value: DataResult<*>) {
        // As with the like collector, the outcome is read and then dropped.
        value.isSuccess()
    }
}
