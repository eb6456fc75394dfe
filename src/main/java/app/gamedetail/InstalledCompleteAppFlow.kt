/*
 * Maps an upstream flow to the MetaAppInfoEntity carried by each UIState.InstalledComplete value;
 * it does no filtering, so upstream is expected to emit only that state.
 */
package app.gamedetail

import com.meta.box.data.model.game.MetaAppInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstalledCompleteAppFlow(private val upstream: Flow<Any>) : Flow<MetaAppInfoEntity> {
    override suspend fun collect(collector: FlowCollector<MetaAppInfoEntity>) {
        upstream.collect(InstalledCompleteAppFlowCollector(collector))
    }
}
