package com.meta.box.data.interactor

import kotlinx.coroutines.flow.emitAll

// Body of the flatMapConcatForResult block in UpdateAppInteractor.processUpdate:
// every item is turned into a flow of results, and these flows are emitted one after another.
suspend fun ProcessUpdateSuspendLambda(
    flow: kotlinx.coroutines.flow.Flow<PatchItem>,
    interactor: UpdateAppInteractor,
    collector: kotlinx.coroutines.flow.FlowCollector<UpdateResult>
) {
    flow.collect(object : kotlinx.coroutines.flow.FlowCollector<PatchItem> {
        override suspend fun emit(value: PatchItem) {
            // emitAll suspends until the inner flow completes, so items are processed strictly in
            // order and the next item waits for the previous download flow to finish.
            collector.emitAll(
                when (value) {
                    is DownloadApk -> kotlinx.coroutines.flow.flow { emitAll(com.meta.box.data.interactor.ApkDownloadFlow(value)) }
                    is UpdateResult -> kotlinx.coroutines.flow.flow { emit(value) }
                    else -> kotlinx.coroutines.flow.flow {
                        // Unknown item types become a failed UpdateResult instead of throwing, so
                        // the outer stream continues.
                        emit(
                            UpdateResult(value.getUpdateInfo(), false, "process type error ${value.javaClass.name}", "empty", "error", false)
                        )
                    }
                }
            )
        }
    })
}
