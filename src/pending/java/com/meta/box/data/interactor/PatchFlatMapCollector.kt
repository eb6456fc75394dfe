/*
 * Turns each patch item into a flow for the target: old base APKs go through patchOldBaseApk, and
 * anything else becomes a one-item flow.
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PatchFlatMapCollector(
    private val target: FlowCollector<Flow<PatchItem>>,
    private val handler: UpdateAppInteractor
) : FlowCollector<PatchItem> {
    override suspend fun emit(value: PatchItem) {
        val tmpFlow: Flow<PatchItem> = if (value is PatchOldBaseApk) {
            try {
                handler.patchOldBaseApk(value)
            } catch (err: Throwable) {
                // Other errors become a SkipPatchException carrying the item and cause; errors
                // raised later while the flow is collected are not wrapped.
                throw if (err is SkipPatchException) err else SkipPatchException(
                    value,
                    "code error",
                    err
                )
            }
        } else value.patchEmitCoroutine()
        target.emit(tmpFlow)
    }
}
