/*
 * Wraps a single patch item in a cold flow that emits only that item.
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun PatchItem.patchEmitCoroutine(): Flow<PatchItem> = flow {
    emit(this@patchEmitCoroutine)
}
