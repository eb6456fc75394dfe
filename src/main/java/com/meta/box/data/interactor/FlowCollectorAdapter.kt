/*
 * Flattens nested flows: each emitted inner flow is fully collected into the wrapped collector
 * before emit returns.
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlowCollectorAdapter(
    private val collector: FlowCollector<PatchItem>
) : FlowCollector<Flow<PatchItem>> {

    override suspend fun emit(value: Flow<PatchItem>) {
        collector.emitAll(value)
    }
}
