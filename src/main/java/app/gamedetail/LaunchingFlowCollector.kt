/*
 * Passes only UIState.Launching values downstream in arrival order; all other values are dropped,
 * so downstream sees no other state.
 */
package app.gamedetail

import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.FlowCollector

class LaunchingFlowCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is UIState.Launching) {
            downstream.emit(value)
        }
    }
}
