/*
 * Maps each patch item to a cold flow sent downstream: a ProcessPatch becomes processor.binaryPath
 * output for its path, sign and copy, and any other item a one-item flow.
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class PatchFlowCollector(
    private val downstream: FlowCollector<Flow<PatchItem>>,
    private val processor: UpdateAppInteractor
) : FlowCollector<PatchItem> {

    override suspend fun emit(value: PatchItem) {
        val flow: Flow<PatchItem>
        if (value is ProcessPatch) {
            flow = try {
                // binaryPath is called only when the downstream collects this flow.
                value.run { flow { emitAll(processor.binaryPath(path, sign, copy)) } }
            } catch (e: Throwable) {
                // A SkipPatchException is rethrown as is; other errors are wrapped with the item.
                throw if (e is SkipPatchException) e else SkipPatchException(
                    value,
                    "code error",
                    e
                )
            }
        } else {
            flow = flow { emit(value) }
        }
        downstream.emit(flow)
    }
}
