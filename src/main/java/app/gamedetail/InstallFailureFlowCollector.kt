/*
 * Forwards only UIState.InstallFailure values to the wrapped collector, keeping their order and
 * dropping every other value.
 */
package app.gamedetail

import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.FlowCollector

class InstallFailureFlowCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is UIState.InstallFailure) {
            downstream.emit(value)
        }
    }
}
