/*
 * Puts the resolved game id on an image-modify request, sends it to modifyImage on the IO
 * dispatcher and collects with ImageModifyCollector.
 */
package com.meta.biz.mgs.ipc.manager

import com.meta.biz.mgs.data.model.request.MgsImageModifyRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class ImageModifyCoroutine(
    private val manager: MgsManager,
    private val request: MgsImageModifyRequest,
    private val callback: (String) -> Unit
) {
    suspend fun invoke() {
        // Returns silently, with no callback, when the game id is empty.
        val gameId = manager.getGameId(request).ifEmpty { return }
        request.gameId = gameId
        // The same request object goes to the collector, which reads its package name for the
        // event.
        manager.repository.modifyImage(request)
            .flowOn(Dispatchers.IO)
            .collect(
                ImageModifyCollector(
                    manager,
                    callback,
                    request
                )
            )
    }
}
