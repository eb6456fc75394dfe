/*
 * Flattens a stream of patch flows by collecting each inner flow fully into the target, in arrival
 * order.
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PatchForwardCollector(
    private val target: FlowCollector<PatchItem>
) : FlowCollector<Flow<PatchItem>> {
    override suspend fun emit(value: Flow<PatchItem>) {
        value.collect(target)
    }
}
