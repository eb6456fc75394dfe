/*
 * Forwards only UIState.LaunchFailure values to the wrapped collector and drops every other
 * upstream value without notice.
 */
package app.gamedetail

import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.FlowCollector

class LaunchFailureFlowCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is UIState.LaunchFailure) {
            downstream.emit(value)
        }
    }
}
