/*
 * Flattens a stream of patch items into one ordered stream for the collector. Download-patch items
 * become a DownloadPatchFileContinuation flow, and other items pass through as single-item flows.
 * Each inner flow is fully collected before the next upstream item is handled, because emit
 * suspends until the downstream collect finishes.
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * 拍平补丁flow
 *
 * @param item 补丁接收者
 * @param upstreamFlow 待执行补丁任务流
 */
class PatchFlatMapAction(
    private val item: FlowCollector<PatchItem>,
    private val upstreamFlow: Flow<PatchItem>,
    private val patchHandler: UpdateAppInteractor,
) {
    suspend fun run() {
        flow<Flow<PatchItem>> {
            upstreamFlow.collect { upstreamValue ->
                val action: Flow<PatchItem> = if (upstreamValue is DownloadPatch) {
                    // Only building the continuation is guarded here. Errors raised while that
                    // flow is collected are not wrapped.
                    runCatching {
                        DownloadPatchFileContinuation(patchHandler, upstreamValue)
                    }.getOrElse {
                        // 非补丁异常统一包装后抛出
                        throw if (it is PatchException) it else PatchException(upstreamValue, "code error", it)
                    }
                } else {
                    flow {
                        emit(upstreamValue)
                    }
                }

                emit(action)
            }
        }.collect { it.collect(item) }
    }
}
