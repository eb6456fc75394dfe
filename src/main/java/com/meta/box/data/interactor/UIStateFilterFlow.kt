/*
 * Forwards from the wrapped flow only states whose id equals one fixed Identity; all others are
 * dropped.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.Identity
import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the states of one fixed game.
class UIStateFilterFlow(
    private val flow: Flow<UIState>
) : Flow<UIState> {

    override suspend fun collect(collector: FlowCollector<UIState>) {
        // Matching states keep upstream order, and each emit waits on the downstream collector.
        flow.collect { state ->
            if (state.id == Identity(77793L, "jp.garud.ssimulator.new")) {
                collector.emit(state)
            }
        }
    }
}
