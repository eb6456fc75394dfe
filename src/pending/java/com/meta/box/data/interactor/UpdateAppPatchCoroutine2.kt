package com.meta.box.data.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Returns only after every item's flow has been forwarded; patch exceptions propagate to the
 * caller.
 */
internal suspend fun UpdateAppInteractor.updateAppPatchCoroutine2(
    upstreamItem: FlowCollector<PatchItem>,
    sourceFlow: Flow<PatchItem>
) {
    // Maps each patch item to its own flow and forwards those flows one after another
    PatchFlatMapFlow(sourceFlow, this).collect(PatchForwardCollector(upstreamItem))
}
