/*
 * Passes each UIState.FetchedGameSubscribeStatus value downstream as is and discards any other
 * value, so downstream may receive nothing at all.
 */
package app.gamedetail

import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.FlowCollector

class FetchedSubscribeStatusFlowCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is UIState.FetchedGameSubscribeStatus) {
            downstream.emit(value)
        }
    }
}
