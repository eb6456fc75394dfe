/*
 * Narrows a flow of possibly null values to a non-null flow of UIState.FetchedGameSubscribeStatus
 * values through a filtering collector.
 */
package app.gamedetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchedSubscribeStatusAltFlow(private val upstream: Flow<Any?>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(FetchedSubscribeStatusAltFlowCollector(collector))
    }
}
