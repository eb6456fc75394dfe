/*
 * Resolves the game id, writes it into the request, and collects the repository's join-team flow
 * on IO through JoinTeamCollector.
 */
package com.meta.biz.mgs.ipc.manager

import com.meta.biz.mgs.data.model.request.MgsJoinTeamRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun MgsManager.joinTeam(request: MgsJoinTeamRequest, callback: (String) -> Unit) {
    // An empty id returns quietly, with no callback.
    val gameId = getGameId(request).ifEmpty { return }
    request.gameId = gameId
    repository.joinTeam(request).flowOn(Dispatchers.IO)
        .collect(JoinTeamCollector(this, callback, request))
}
