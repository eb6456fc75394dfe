/*
 * Accepts nullable values but forwards only UIState.FetchedGameSubscribeStatus ones; null fails
 * the type check, so downstream never receives null.
 */
package app.gamedetail

import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.FlowCollector

class FetchedSubscribeStatusAltFlowCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is UIState.FetchedGameSubscribeStatus) downstream.emit(value)
    }
}
