/*
 * Filters an upstream flow down to UIState.FetchedGameSubscribeStatus values, collecting upstream
 * afresh through a filtering collector on each collect.
 */
package app.gamedetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchedSubscribeStatusFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(FetchedSubscribeStatusFlowCollector(collector))
    }
}
