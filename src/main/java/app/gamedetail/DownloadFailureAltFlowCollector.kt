/*
 * Forwards only UIState.DownloadFailure values to the wrapped collector; for any other value, emit
 * returns without calling downstream.
 */
package app.gamedetail

import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.FlowCollector

class DownloadFailureAltFlowCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is UIState.DownloadFailure) {
            downstream.emit(value)
        }
    }
}
