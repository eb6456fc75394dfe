package com.meta.box.data.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each item to its own flow and emits those flows one after another.
suspend fun Flow<PatchItem>.processUpdateFlowLambda(
    processor: UpdateAppInteractor,
    collector: FlowCollector<PatchItem>
) {
    // Each inner flow completes before the next upstream item is processed.
    PatchFlow(this, processor).collect(FlowCollectorAdapter(collector))
}
