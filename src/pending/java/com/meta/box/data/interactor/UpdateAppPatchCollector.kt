/*
 * Flattens a stream of patch items into one collector, one item's flow at a time. The outer flow
 * turns each upstream item into an inner flow. The wrapper collects that inner flow fully into the
 * target collector before the upstream emit returns. Output therefore keeps upstream order, and
 * inner flows never overlap.
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

// Maps every patch item to its own flow and emits the items of those flows one after another.
class UpdateAppPatchCollector(
    private val upstreamFlow: Flow<PatchItem>,
    private val patcher: UpdateAppInteractor,
) {

    suspend fun collectInto(collector: FlowCollector<PatchItem>) {
        UpdateAppPatchFlow(upstreamFlow, patcher).collect(FlowCollectorWrapper(collector))
    }

    private class UpdateAppPatchFlow(
        private val upstream: Flow<PatchItem>,
        private val patcher: UpdateAppInteractor,
    ) : Flow<Flow<PatchItem>> {

        override suspend fun collect(collector: FlowCollector<Flow<PatchItem>>) {
            upstream.collect(PatchFlowEmitter(collector, patcher))
        }

        private class PatchFlowEmitter(
            private val downstream: FlowCollector<Flow<PatchItem>>,
            private val patcher: UpdateAppInteractor,
        ) : FlowCollector<PatchItem> {

            /**
             * Only CreateChannelApk items get real work; any other item passes through unchanged
             * as a one-element flow.
             */
            override suspend fun emit(value: PatchItem) {
                val actionFlow: Flow<PatchItem> = when (value) {
                    is CreateChannelApk -> runCatching {
                        flow<PatchItem>(CreateChannelApkCoroutine(value, patcher, null))
                    }.onFailure {
                        when (it) {
                            is SkipPatchException -> {
                                throw it
                            }
                            else -> {
                                throw SkipPatchException(value, "code error", it)
                            }
                        }
                    }.getOrThrow()
                    else -> flow<PatchItem> { emit(value) }
                }
                downstream.emit(actionFlow)
            }
        }
    }

    private class FlowCollectorWrapper(
        private val collector: FlowCollector<PatchItem>,
    ) : FlowCollector<Flow<PatchItem>> {

        override suspend fun emit(value: Flow<PatchItem>) = value.collect(collector)
    }
}
