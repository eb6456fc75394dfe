/*
 * Unwraps each upstream value into the app of a UIState.InstalledComplete; the cast is unchecked,
 * so any other value throws ClassCastException, which ends collection.
 */
package app.gamedetail

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.FlowCollector

class InstalledCompleteAppFlowCollector(private val downstream: FlowCollector<MetaAppInfoEntity>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        downstream.emit((value as UIState.InstalledComplete).app)
    }
}
