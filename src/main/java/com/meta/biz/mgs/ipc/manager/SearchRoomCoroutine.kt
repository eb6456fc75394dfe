/*
 * Looks up a room by its show number on the IO dispatcher after setting the resolved game id on
 * the search request. Results go to SearchRoomCollector.
 */
package com.meta.biz.mgs.ipc.manager

import com.meta.biz.mgs.data.model.request.MgsSearchRoomRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class SearchRoomCoroutine(
    private val manager: MgsManager,
    private val request: MgsSearchRoomRequest,
    private val callback: (String) -> Unit
) {
    suspend fun invoke() {
        // An empty game id ends the search with no callback.
        val gameId = manager.getGameId(request).ifEmpty { return }
        request.gameId = gameId
        // Only roomShowNum is passed to queryRoomInfo; the game id just set on the request is not
        // sent.
        manager.repository.queryRoomInfo(request.roomShowNum)
            .flowOn(Dispatchers.IO)
            .collect(
                SearchRoomCollector(
                    manager,
                    callback
                )
            )
    }
}
