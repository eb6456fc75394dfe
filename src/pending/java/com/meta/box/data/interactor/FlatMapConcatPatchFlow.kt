/*
 * Works like flatMapConcat over patch items: each source item becomes an inner flow, and the inner
 * flows are drained one after another in source order. CreateOldBaseApk items are processed by
 * UpdateAppPatchCoroutine, and any failure there reaches downstream as a SkipPatchException. Every
 * other item passes through unchanged as a one-item flow. PatchFlowSource does the mapping and
 * PatchFlowForwarder does the draining.
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class FlatMapConcatPatchFlow(
    private val source: Flow<PatchItem>,
    private val processor: UpdateAppInteractor,
) : Flow<PatchItem> {

    override suspend fun collect(collector: FlowCollector<PatchItem>) {
        PatchFlowSource(source, processor)
            .collect(PatchFlowForwarder(collector))
    }

    private class PatchFlowSource(
        private val source: Flow<PatchItem>,
        private val processor: UpdateAppInteractor,
    ) : Flow<Flow<PatchItem>> {
        override suspend fun collect(collector: FlowCollector<Flow<PatchItem>>) {
            source.collect(PatchFlowEmitter(collector, processor))
        }

        private class PatchFlowEmitter(
            private val collector: FlowCollector<Flow<PatchItem>>,
            private val processor: UpdateAppInteractor,
        ) : FlowCollector<PatchItem> {

            override suspend fun emit(value: PatchItem) {
                val old = value
                // A failure that is not already a SkipPatchException is wrapped with the original
                // item and its cause, so this branch only ever fails with that one exception type.
                val capped: Flow<PatchItem> = if (old is CreateOldBaseApk) {
                    flow(UpdateAppPatchCoroutine(processor, old)).catch { err ->
                        if (err !is SkipPatchException) {
                            throw SkipPatchException(old, "code error", err)
                        }
                        throw err
                    }
                } else {
                    flow(PatchEmitCollector(old))
                }
                // emit suspends until the forwarder has drained this inner flow, so the next
                // source item is not read before then.
                collector.emit(capped)
            }

            private class PatchEmitCollector(
                private val item: PatchItem,
            ) : suspend (FlowCollector<PatchItem>) -> Unit {
                override suspend fun invoke(c: FlowCollector<PatchItem>) {
                    c.emit(item)
                }
            }
        }
    }

    private class PatchFlowForwarder(
        private val collector: FlowCollector<PatchItem>,
    ) : FlowCollector<Flow<PatchItem>> {

        override suspend fun emit(value: Flow<PatchItem>) {
            collector.emitAll(value)
        }
    }
}
