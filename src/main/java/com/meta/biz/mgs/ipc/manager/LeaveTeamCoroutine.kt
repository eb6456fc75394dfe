/*
 * Resolves the game id, writes it into the request, and collects the repository's leave-team flow
 * on IO through LeaveTeamCollector.
 */
package com.meta.biz.mgs.ipc.manager

import com.meta.biz.mgs.data.model.request.MgsTeamRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun MgsManager.leaveTeam(request: MgsTeamRequest, callback: (String) -> Unit) {
    // An empty id returns quietly, with no callback.
    val gameId = getGameId(request).ifEmpty { return }
    request.gameId = gameId
    repository.leaveTeam(request).flowOn(Dispatchers.IO)
            .collect(LeaveTeamCollector(this, callback, request))
}
