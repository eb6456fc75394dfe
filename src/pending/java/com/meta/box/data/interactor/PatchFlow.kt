/*
 * Turns a patch item flow into a flow of flows; PatchFlowCollector maps each upstream item using
 * the processor.
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PatchFlow(
    private val upstream: Flow<PatchItem>,
    private val processor: UpdateAppInteractor
) : Flow<Flow<PatchItem>> {

    override suspend fun collect(collector: FlowCollector<Flow<PatchItem>>) {
        upstream.collect(PatchFlowCollector(collector, processor))
    }
}
