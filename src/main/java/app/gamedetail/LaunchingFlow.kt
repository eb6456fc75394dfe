/*
 * Filters an upstream flow down to UIState.Launching values, collecting upstream again through a
 * filtering collector on every collect.
 */
package app.gamedetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LaunchingFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(LaunchingFlowCollector(collector))
    }
}
