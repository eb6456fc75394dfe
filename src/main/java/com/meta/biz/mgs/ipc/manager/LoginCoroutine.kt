/*
 * Resolves the game id, writes it into the request, and collects the repository's login flow on IO
 * via LoginCollector. An empty id returns without a callback.
 */
package com.meta.biz.mgs.ipc.manager

import com.meta.biz.mgs.data.model.request.MgsCommonRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun MgsManager.login(request: MgsCommonRequest, callback: (String) -> Unit) {
    val gameId = getGameId(request).ifEmpty { return }
    request.gameId = gameId
    repository.login(request).flowOn(Dispatchers.IO).collect(LoginCollector(this, callback, request))
}
