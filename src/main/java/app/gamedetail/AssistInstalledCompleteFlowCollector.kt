/*
 * Forwards only UIState.AssistInstalledComplete values to the wrapped collector and drops every
 * other upstream value without emitting anything.
 */
package app.gamedetail

import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.FlowCollector

class AssistInstalledCompleteFlowCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is UIState.AssistInstalledComplete) downstream.emit(value)
    }
}
