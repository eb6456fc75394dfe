/*
 * Sets the resolved game id on a profile-edit request and sends the edit through the repository on
 * the IO dispatcher. EditProfileCollector then receives the results along with the request.
 */
package com.meta.biz.mgs.ipc.manager

import com.meta.biz.mgs.data.model.request.MgsEditProfileRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class EditProfileCoroutine(
    private val manager: MgsManager,
    private val request: MgsEditProfileRequest,
    private val callback: (String) -> Unit
) {
    suspend fun invoke() {
        // With no game id the edit is never sent and the callback stays silent.
        val gameId = manager.getGameId(request).ifEmpty { return }
        request.gameId = gameId
        manager.repository.editProfile(request)
            .flowOn(Dispatchers.IO)
            .collect(
                EditProfileCollector(
                    manager, callback, request
                )
            )
    }
}
