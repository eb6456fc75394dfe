/*
 * Stores the resolved game id on a friend request, runs queryBothFriend upstream on the IO
 * dispatcher and collects the results with FriendShipCollector.
 */
package com.meta.biz.mgs.ipc.manager

import com.meta.biz.mgs.data.model.request.MgsFriendRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class FriendShipCoroutine(
    private val manager: MgsManager,
    private val request: MgsFriendRequest,
    private val callback: (String) -> Unit
) {
    suspend fun invoke() {
        // An empty game id returns at once, so no query runs and no callback fires.
        val gameId = manager.getGameId(request).ifEmpty { return }
        request.gameId = gameId
        manager.repository.queryBothFriend(request)
            .flowOn(Dispatchers.IO).collect(
                FriendShipCollector(
                    manager,
                    callback
                )
            )
    }
}
