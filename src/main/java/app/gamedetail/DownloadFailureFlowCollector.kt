/*
 * Passes UIState.DownloadFailure values downstream unchanged and ignores all others, so downstream
 * sees upstream's failures in their original order.
 */
package app.gamedetail

import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.FlowCollector

class DownloadFailureFlowCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is UIState.DownloadFailure) {
            downstream.emit(value)
        }
    }
}
