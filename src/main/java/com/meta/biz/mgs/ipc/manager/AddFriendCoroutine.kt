/*
 * Fills in the game id on a friend request and queries the friend's player card by open id. Each
 * result goes to AddFriendCollector.
 */
package com.meta.biz.mgs.ipc.manager

import com.meta.biz.mgs.data.model.request.MgsFriendRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class AddFriendCoroutine(
    private val manager: MgsManager,
    private val request: MgsFriendRequest,
    private val callback: (String) -> Unit
) {
    suspend fun invoke() {
        // An empty game id ends the call early, so the callback is never invoked.
        val gameId = manager.getGameId(request).ifEmpty { return }
        request.gameId = gameId
        // flowOn moves only the upstream query onto IO; AddFriendCollector still runs in the
        // caller's coroutine context.
        manager.repository.queryPlayerCard(request.friendOpenId, gameId)
            .flowOn(Dispatchers.IO)
            .collect(
                AddFriendCollector(
                    manager,
                    callback
                )
            )
    }
}
