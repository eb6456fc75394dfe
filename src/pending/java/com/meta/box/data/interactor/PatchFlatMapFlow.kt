/*
 * A cold flow of per-item patch flows; each collection runs the source through
 * PatchFlatMapCollector with this handler.
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PatchFlatMapFlow(
    private val source: Flow<PatchItem>,
    private val handler: UpdateAppInteractor
) : Flow<Flow<PatchItem>> {
    override suspend fun collect(collector: FlowCollector<Flow<PatchItem>>) {
        source.collect(PatchFlatMapCollector(collector, handler))
    }
}
