/*
 * Forwards only UIState.UpdateInstallFailure values to the wrapped collector; every other value,
 * including other failure states, is discarded.
 */
package app.gamedetail

import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.FlowCollector

class UpdateInstallFailureFlowCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is UIState.UpdateInstallFailure) {
            downstream.emit(value)
        }
    }
}
