/*
 * Filters an upstream flow down to UIState.DownloadFailure values by collecting it through a fresh
 * filtering collector each time.
 */
package app.gamedetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadFailureAltFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(DownloadFailureAltFlowCollector(collector))
    }
}
